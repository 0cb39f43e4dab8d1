/*
 * Supplies 29 picker labels, with position i showing (i + 2) * 1000, so position 0 is 2000 and
 * position 28 is 30000.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class GoalStepAdapter extends PickerView.PickerAdapter {
    public GoalStepAdapter() {
    }

    @Override
    public final PickerView.PickerItem getItem(int i) {
        return null;
    }

    @Override
    public final String getText(int i) {
        return "" + ((i + 2) * 1000);
    }

    @Override
    public final int getCount() {
        return 29;
    }
}
