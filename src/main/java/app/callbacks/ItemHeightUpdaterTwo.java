/*
 * Sets the picker's item height to each new height divided by three, so the view fits three rows.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class ItemHeightUpdaterTwo implements ItemHeightCallback {
    public final PickerView picker;

    public ItemHeightUpdaterTwo(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onHeightChanged(int height) {
        // The division truncates, so 302 gives 100.
        picker.setItemHeight(height / 3);
    }
}
