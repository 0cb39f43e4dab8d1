/*
 * Copies each value the picker reports straight into SleepReminderActivity.hour, without range
 * checks or conversion.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class SleepReminderPickerListener2 implements PickerView.PickerValueListener {
    public final SleepReminderActivity activity;

    public SleepReminderPickerListener2(SleepReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int currentValue) {
        this.activity.hour = currentValue;
    }
}
