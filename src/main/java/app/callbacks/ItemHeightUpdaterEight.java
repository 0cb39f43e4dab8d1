/*
 * Sizes picker rows so three fit in the view, by dividing each new height by three and setting
 * that as the item height.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class ItemHeightUpdaterEight implements ItemHeightCallback {
    public final PickerView picker;

    public ItemHeightUpdaterEight(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onHeightChanged(int height) {
        // Integer division drops the remainder, so 301 gives 100.
        picker.setItemHeight(height / 3);
    }
}
