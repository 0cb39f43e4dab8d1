/*
 * Turns each height change into a row height of height/3 on the picker, so three rows are visible.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class ItemHeightUpdaterThree implements ItemHeightCallback {
    public final PickerView picker;

    public ItemHeightUpdaterThree(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void onHeightChanged(int height) {
        // Any remainder is lost, so 100 gives 33.
        picker.setItemHeight(height / 3);
    }
}
