/*
 * Confirms the time chosen in the sleep reminder dialog. It stores the hour and minute as
 * "sleep_remind_time", updates the shown time and the calendar event, and then closes the dialog.
 */
package com.zensatix.smart.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.zensatix.smart.utils.PreferenceHelper;

public final class SleepTimeConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SleepReminderActivity activity;

    public SleepTimeConfirmListener(SleepReminderActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SleepReminderActivity reminderActivity = this.activity;
        // Joins hour and minute with ":" and no padding, so the stored text follows how those
        // fields turn into strings.
        String remindTime = reminderActivity.hour + ":" + reminderActivity.minute;
        PreferenceHelper.putValue(reminderActivity, "sleep_remind_time", remindTime);
        reminderActivity.setTimeText(reminderActivity.hour, reminderActivity.minute);
        // Runs after the new time is stored and shown, and before the dialog closes.
        reminderActivity.updateCalendarEvent();
        this.dialog.dismiss();
    }
}
