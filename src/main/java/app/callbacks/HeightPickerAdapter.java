/*
 * Supplies a picker with 24 entries, positions 0 to 23, each labelled by
 * StorageManager.formatTwoDigits of its position. getItem returns null for every position, so only
 * the labels carry content.
 */
package app.callbacks;

import app.log.StorageManager;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class HeightPickerAdapter extends PickerView.PickerAdapter {
    @Override // com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter
    public final int getCount() {
        return 24;
    }

    @Override // com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter
    public final String getText(int position) {
        return StorageManager.formatTwoDigits(position);
    }

    @Override // com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter
    public final PickerView.PickerItem getItem(int position) {
        return null;
    }
}
