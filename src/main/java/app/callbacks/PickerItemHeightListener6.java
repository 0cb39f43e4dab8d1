/*
 * Height callback that sets the picker's item height to a third of the reported value; integer
 * division drops the remainder, so 100 gives 33.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PickerItemHeightListener6 implements ItemHeightCallback {
    public final PickerView pickerView;

    public PickerItemHeightListener6(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onHeightChanged(int scrollData) {
        int height = scrollData / 3;
        pickerView.setItemHeight(height);
    }
}
