/*
 * Supplies a picker with five foot entries. Position p is labelled p + 3, so positions 0 to 4 show
 * 3 to 7 feet.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class FootAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {


    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public String getText(int pos) {
        // The +3 must match the -3 the activity subtracts when it turns total inches into a foot
        // position.
        return (pos + 3) + "";
    }

    @Override
    public PickerView.PickerItem getItem(int n) {
        return null;
    }
}
