/*
 * Sets the picker's item height to a third of a reported height.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class PickerHeightListener implements PickerView.ItemHeightCallback {
    public final PickerView pickerView;

    public PickerHeightListener(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onHeightChanged(int height) {
        // Integer division truncates, so 100 gives 33.
        this.pickerView.setItemHeight(height / 3);
    }
}
