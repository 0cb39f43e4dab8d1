/*
 * Runs after the notification permission prompt. Grant and denial take the same two steps, so the
 * firmware upgrade check does not depend on the user's answer.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;

public final class NotificationPermissionCallback implements PermissionUtils.PermissionCallback {
    public final MainActivity activity;

    public NotificationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied() {
        MainActivity mainActivity = activity;
        // The preference records that the request has been made and is written true on both
        // outcomes. The upgrade check then starts with false as its second argument.
        PreferenceHelper.putValue(mainActivity, "REQUEST_POST_NOTIFICATIONS", Boolean.TRUE);
        FirmwareUpgradeManager.checkUpgrade(mainActivity, false);
    }

    @Override
    public final void onGranted() {
        MainActivity mainActivity = activity;
        PreferenceHelper.putValue(mainActivity, "REQUEST_POST_NOTIFICATIONS", Boolean.TRUE);
        FirmwareUpgradeManager.checkUpgrade(mainActivity, false);
    }
}
