/*
 * Resizes picker rows when the picker reports a new height, making each item a third of it with
 * integer division, so a height of 300 gives rows of 100.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;

public final class PickerHeightListener implements ItemHeightCallback {
    public final PickerView pickerView;

    public PickerHeightListener(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override // picker.ItemHeightCallback
    public final void onHeightChanged(int height) {
        this.pickerView.setItemHeight(height / 3);
    }
}
