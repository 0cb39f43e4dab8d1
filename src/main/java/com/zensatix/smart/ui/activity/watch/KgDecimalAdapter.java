/*
 * Supplies a picker with ten entries for the decimal part of a kilogram weight. Each label is
 * built by passing "." and the position 0 to 9 to b_2.d.
 */
package com.zensatix.smart.ui.activity.watch;

import androidx.activity.b_2;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class KgDecimalAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public String getText(int pos) {
        // The activity selects this position as weightTenths % 10, so 625 tenths opens at position
        // 5.
        return b_2.d(".", pos);
    }

    @Override
    public PickerView.PickerItem getItem(int n) {
        return null;
    }
}
