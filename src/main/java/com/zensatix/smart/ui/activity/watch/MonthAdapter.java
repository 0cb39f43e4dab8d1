/*
 * Supplies a picker with twelve month entries. Position p is labelled p + 1, so positions 0 to 11
 * show 1 to 12.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class MonthAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {
    @Override
    public final int getCount() {
        return 12;
    }

    @Override
    public final String getText(int n) {
        // Positions are zero-based like Calendar months, which lets getDaysInMonth use
        // birthMonthPos directly.
        return (n + 1)+"";
    }

    @Override
    public final PickerView.PickerItem getItem(int n) {
        return null;
    }
}
