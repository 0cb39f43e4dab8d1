package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class PickerHeightListener implements picker.ItemHeightCallback {
    public final PickerView pickerView;

    public PickerHeightListener(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override // picker.ItemHeightCallback
    public final void onHeightMeasured(int height) {
        // Each item takes a third of the measured height, so three rows fill the view: 300 px
        // gives 100 px items. Integer division drops any remainder.
        this.pickerView.setItemHeight(height / 3);
    }
}
