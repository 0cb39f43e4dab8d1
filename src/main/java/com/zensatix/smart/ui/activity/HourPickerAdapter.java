/*
 * Feeds a picker 24 hour entries, for positions 0 to 23, each labelled with
 * StorageManager.formatTwoDigits of its position.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

import app.log.StorageManager;

public final class HourPickerAdapter extends PickerView.PickerAdapter {
    public HourPickerAdapter() {
    }

    @Override
    public final int getCount() {
        return 24;
    }

    @Override
    public final PickerView.PickerItem getItem(int position) {
        // There are no item objects, so callers have to use getText.
        return null;
    }

    @Override
    public final String getText(int position) {
        return StorageManager.formatTwoDigits(position);
    }
}
