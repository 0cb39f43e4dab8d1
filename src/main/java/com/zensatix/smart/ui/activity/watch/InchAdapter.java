/*
 * Supplies a picker with twelve inch entries. Each position is its own label, 0 through 11,
 * matching inches modulo 12.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class InchAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {


    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public String getText(int pos) {
        // No offset is applied, so the activity can use heightInch % 12 directly as the position.
        return pos + "";
    }

    @Override
    public PickerView.PickerItem getItem(int n) {

        return null;
    }
}
