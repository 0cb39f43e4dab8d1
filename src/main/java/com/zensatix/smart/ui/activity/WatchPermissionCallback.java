/*
 * Handles the first permission result of the watch-connection screen. A denial closes the screen,
 * and a grant requests the nearby permissions on API 31 and later or checks the Bluetooth state
 * directly on older versions.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class WatchPermissionCallback implements PermissionUtils.PermissionCallback {
    public final WatchConnectionActivity activity;

    public WatchPermissionCallback(WatchConnectionActivity watchConnectionActivity) {
        this.activity = watchConnectionActivity;
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public final void onDenied() {
        this.activity.finish();
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public final void onGranted() {
        // API 31 introduced the nearby-device permissions, which older versions do not have.
        if (Build.VERSION.SDK_INT >= 31) {
            String[] permissions = WatchConnectionActivity.BLE_PERMISSIONS;
            this.activity.requestNearbyPermissions();
        } else {
            String[] permissions = WatchConnectionActivity.BLE_PERMISSIONS;
            this.activity.checkBluetoothState();
        }
    }
}
