package app.callbacks;

import app.log.StorageManager;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class MinuteAdapter extends PickerView.PickerAdapter {

    @Override
    public PickerView.PickerItem getItem(int i) {
        return null;
    }

    @Override
    public int getItemCount() {
        // Sixty items, indices 0 to 59, each labelled through formatTwoDigits.
        return 60;
    }

    @Override
    public String getItemText(int i) {
        return StorageManager.formatTwoDigits(i);
    }
}
