/*
 * Supplies a picker with 151 centimetre entries. Position p is labelled p + 91, so positions 0 to
 * 150 show 91 to 241.
 */
package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class HeightCmAdapter extends com.zensatix.smart.ui.view.picker.PickerView.PickerAdapter {


    @Override
    public int getCount() {
        return 151;
    }

    @Override
    public String getText(int pos) {
        // The activity's position formula heightCm - 91 inverts this label, so 168 cm sits at
        // position 77.
        return (pos + 91) + "";
    }

    @Override
    public PickerView.PickerItem getItem(int n) {
        return null;
    }
}
