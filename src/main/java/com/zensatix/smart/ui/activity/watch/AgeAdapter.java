/*
 * Supplies a picker with 100 age entries. Position p is labelled p + 1, so positions 0 to 99 show
 * 1 to 100, and getItem gives no item object.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class AgeAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {

    @Override
    public final int getCount() {
        // The owning activity opens this picker at age - 1, so only ages 1 to 100 have an entry.
        return 100;
    }

    @Override
    public final String getText(int pos) {
        return (pos + 1) + "";
    }

    @Override
    public final PickerView.PickerItem getItem(int n) {

        return null;
    }
}
