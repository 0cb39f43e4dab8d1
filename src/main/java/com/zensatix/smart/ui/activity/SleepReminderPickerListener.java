/*
 * Stores each value the reminder picker reports as the activity's minute.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView;

public final class SleepReminderPickerListener implements PickerView.PickerValueListener {
    public final SleepReminderActivity activity;

    public SleepReminderPickerListener(SleepReminderActivity sleepReminderActivity) {
        this.activity = sleepReminderActivity;
    }

    @Override // com.zensatix.smart.ui.view.picker.PickerView.PickerValueListener
    public final void onValueChanged(int value) {
        // There is no range check here; whatever the picker emits is kept.
        this.activity.minute = value;
    }
}
