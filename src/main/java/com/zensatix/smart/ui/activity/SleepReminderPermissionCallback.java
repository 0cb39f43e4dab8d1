/*
 * Applies the permission result for the sleep reminder screen. A grant turns the toggle on and
 * saves "is_sleep_remind" as true, and a denial only unchecks the toggle.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;

public final class SleepReminderPermissionCallback implements PermissionUtils.PermissionCallback {
    public final SleepReminderActivity activity;
    /**
     * Passed on to setReminderEnabled when permission is granted.
     */
    public final boolean enabled;

    public SleepReminderPermissionCallback(SleepReminderActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onDenied() {
        this.activity.cbToggle.setChecked(false);
    }

    @Override
    public final void onGranted() {
        SleepReminderActivity reminderActivity = this.activity;
        reminderActivity.cbToggle.setChecked(true);
        // The enabled value given at construction goes to setReminderEnabled, but reminderEnabled
        // and the stored preference are set to true whatever it is.
        reminderActivity.setReminderEnabled(this.enabled);
        reminderActivity.txtDeleteCalendar.setVisibility(8);
        reminderActivity.reminderEnabled = true;
        PreferenceHelper.putValue(reminderActivity.activity, "is_sleep_remind", true);
    }
}
