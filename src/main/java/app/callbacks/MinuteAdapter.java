/*
 * Picker adapter for 60 entries, 0 to 59, each labelled through formatTwoDigits; getItem returns
 * null, so only labels are supplied.
 */
package app.callbacks;

import app.log.StorageManager;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class MinuteAdapter extends PickerView.PickerAdapter {

    @Override
    public PickerView.PickerItem getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return 60;
    }

    @Override
    public String getText(int i) {
        return StorageManager.formatTwoDigits(i);
    }
}
