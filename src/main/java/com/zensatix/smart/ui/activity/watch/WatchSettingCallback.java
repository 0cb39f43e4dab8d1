package com.zensatix.smart.ui.activity.watch;

import com.zensatix.smart.utils.PermissionUtils;

/**
 * Result handler for the call reminder permission request. enabled is the state the user asked to
 * switch to, applied only if permission is granted.
 */
public final class WatchSettingCallback implements PermissionUtils.PermissionCallback {
    public final WatchSettingActivity activity;
    public final boolean enabled;

    public WatchSettingCallback(WatchSettingActivity watchSettingActivity, boolean z) {
        this.activity = watchSettingActivity;
        this.enabled = z;
    }

    @Override
    public final void onGranted() {
        String[] permissions = WatchSettingActivity.PERMISSIONS_PHONE_CALL;
        // The new state reaches setCallRemindEnabled only on grant, so a denied request never changes
        // the stored setting.
        this.activity.setCallRemindEnabled(this.enabled);
    }

    // Restores the toggle to the stored call reminder state.
    @Override
    public final void onDenied() {
        WatchSettingActivity watchSettingActivity = this.activity;
        watchSettingActivity.cb_call_remind_toggle.setChecked(watchSettingActivity.callRemindSwitch);
    }
}
