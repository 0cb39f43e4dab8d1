/*
 * Picker adapter for 24 entries, 0 to 23, each labelled through formatTwoDigits; getItem returns
 * null, so only labels are supplied.
 */
package app.callbacks;

import app.log.StorageManager;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class HourAdapter extends PickerView.PickerAdapter {

    @Override
    public PickerView.PickerItem getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public String getText(int i) {
        return StorageManager.formatTwoDigits(i);
    }
}
