/*
 * Passes a third of each reported height to the picker as its item height, using integer division:
 * 300 gives 100, and 302 also gives 100.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;

public final class PickerHeightListener2 implements ItemHeightCallback {
    public final PickerView view;

    @Override // picker.ItemHeightCallback
    public final void onHeightChanged(int i2) {
        this.view.setItemHeight(i2 / 3);
    }

    public PickerHeightListener2(PickerView pickerView) {
        this.view = pickerView;
    }
}
