/*
 * Handles the result of a calendar permission request for the sleep reminder screen. A denial
 * turns the toggle and the reminder off. A grant is checked again for both read and write calendar
 * access. Only when both are held is the reminder enabled, saved as "is_sleep_remind" and the
 * delete-calendar text hidden.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;

import androidx.core.content.ContextCompat;

public final class CalendarPermissionCallback implements PermissionUtils.ActivityResultCallback {
    public final SleepReminderActivity activity;

    public CalendarPermissionCallback(SleepReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied() {
        SleepReminderActivity reminderActivity = this.activity;
        reminderActivity.cbToggle.setChecked(false);
        reminderActivity.setReminderEnabled(false);
    }

    @Override
    public final void onGranted() {
        SleepReminderActivity reminderActivity = this.activity;
        int readResult = ContextCompat.checkSelfPermission(reminderActivity.activity, "android.permission.READ_CALENDAR");
        int writeResult = ContextCompat.checkSelfPermission(reminderActivity.activity, "android.permission.WRITE_CALENDAR");
        // 0 is PERMISSION_GRANTED; if either permission is missing the toggle is reset and the
        // show animation plays instead.
        if (readResult == 0 && writeResult == 0) {
            reminderActivity.cbToggle.setChecked(true);
            reminderActivity.setReminderEnabled(true);
            // 8 is View.GONE, which removes the text from layout rather than just hiding it.
            reminderActivity.txtDeleteCalendar.setVisibility(8);
            reminderActivity.reminderEnabled = true;
            PreferenceHelper.putValue(reminderActivity.activity, "is_sleep_remind", true);
        } else {
            reminderActivity.cbToggle.setChecked(false);
            // The running hide animation is cancelled first so the two animator sets never run at
            // the same time.
            if (reminderActivity.hideAnimatorSet.isRunning()) {
                reminderActivity.hideAnimatorSet.cancel();
            }

            reminderActivity.showAnimatorSet.start();
        }

    }
}
