/*
 * Guards the bedtime reminder switch. A user toggle is applied and saved only when both calendar
 * read and write permissions are held. Otherwise the classic permission dialog is shown, with a
 * callback that carries the requested state.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import androidx.core.content.ContextCompat;

/** Gates bedtime-reminder toggling behind calendar permissions. */
public final class SleepReminderCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SleepReminderActivity activity;

    public SleepReminderCheckListener(SleepReminderActivity sleepReminderActivity) {
        this.activity = sleepReminderActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int zeroValue = SleepReminderActivity.ZERO_VALUE;
        SleepReminderActivity activity = this.activity;
        activity.getClass();
        if (buttonView.isPressed()) {
            // A checkSelfPermission result of 0 is PERMISSION_GRANTED; both permissions must pass.
            boolean readGranted = ContextCompat.checkSelfPermission(activity.activity, "android.permission.READ_CALENDAR") == 0;
            boolean writeGranted = ContextCompat.checkSelfPermission(activity.activity, "android.permission.WRITE_CALENDAR") == 0;
            if (readGranted && writeGranted) {
                activity.setReminderEnabled(isChecked);
                // Saves activity.reminderEnabled as left by setReminderEnabled, not isChecked
                // directly.
                PreferenceHelper.putValue(activity.activity, "is_sleep_remind", activity.reminderEnabled);
            } else {
                // The switch has already changed on screen. SleepReminderPermissionCallback
                // receives isChecked, and both calendar permissions are requested together.
                PermissionUtils.showClassicPermissionDialogRetry(activity, activity.getString(R.string.calendar_tip), activity.getString(R.string.calendar_permissions), new SleepReminderPermissionCallback(activity, isChecked), Boolean.TRUE, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
            }
        }
    }
}
