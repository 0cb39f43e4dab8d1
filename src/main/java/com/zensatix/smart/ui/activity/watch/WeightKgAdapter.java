/*
 * Supplies a picker with 235 whole-kilogram entries. Position p is labelled p + 20, so positions 0
 * to 234 show 20 to 254.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class WeightKgAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {


    @Override
    public int getCount() {
        return 235;
    }

    @Override
    public String getText(int pos) {
        // The +20 must match the -200 tenths the activity subtracts, so 625 tenths opens at
        // position 42.
        return (pos + 20) + "";
    }

    @Override
    public PickerView.PickerItem getItem(int n) {
        return null;
    }
}
