/*
 * Supplies a picker with 60 positions, 0 to 59, each shown as text formatted by
 * StorageManager.formatTwoDigits; getItem returns null, so only getCount and getText provide data.
 */
package com.zensatix.smart.ui.activity;

import app.log.StorageManager;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class MinutePickerAdapter extends PickerView.PickerAdapter {
    @Override
    public int getCount() {
        return 60;
    }

    @Override
    public String getText(int position) {
        return StorageManager.formatTwoDigits(position);
    }

    @Override
    public PickerView.PickerItem getItem(int position) {
        return null;
    }
}
