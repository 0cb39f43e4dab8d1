/*
 * Adapter for an hour picker. It has 24 rows for indexes 0 through 23, with text from
 * StorageManager.formatTwoDigits.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView;
import app.log.StorageManager;

public final class HourPickerAdapterTwo extends PickerView.PickerAdapter {
    @Override
    public PickerView.PickerItem getItem(int index) {
        // No item object is given for any index, and getText supplies each label.
        return null;
    }

    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public String getText(int index) {
        return StorageManager.formatTwoDigits(index);
    }
}
