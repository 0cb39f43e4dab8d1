/*
 * Supplies a picker with whole-pound entries. Position p is labelled p + 44.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class PoundAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {

    @Override
    public final int getCount() {
        // Offers 520 whole-pound entries, from 44 at position 0 to 563 at position 519.
        return 520;
    }

    @Override
    public final String getText(int pos) {
        // The +44 must match the -440 tenths the activity subtracts when it picks a position.
        return (pos + 44) + "";
    }

    @Override
    public final PickerView.PickerItem getItem(int n) {
        return null;
    }
}
