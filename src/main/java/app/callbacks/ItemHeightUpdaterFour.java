/*
 * Sets the item height to one third of every height it is told about, which fits three picker
 * rows.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class ItemHeightUpdaterFour implements ItemHeightCallback {
    public final PickerView picker;

    public ItemHeightUpdaterFour(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onHeightChanged(int height) {
        // The remainder is dropped, so 300 and 302 both give 100.
        picker.setItemHeight(height / 3);
    }
}
