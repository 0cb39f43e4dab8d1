/*
 * Gives a picker sixty entries for positions 0 to 59, each labelled through
 * StorageManager.formatTwoDigits, with no item objects because getItem returns null.
 */
package app.callbacks;

import app.log.StorageManager;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class MinutePickerAdapter2 extends PickerView.PickerAdapter {

    @Override
    public int getCount() {
        return 60;
    }

    @Override
    public PickerView.PickerItem getItem(int position) {
        return null;
    }

    @Override
    public String getText(int position) {
        return StorageManager.formatTwoDigits(position);
    }
}
