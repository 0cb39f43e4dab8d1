/*
 * Handles the permission result for WatchConnectionActivity, picking which permission list to
 * check by Android version, then either goes on to the Bluetooth check or closes the screen.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class WatchPermissionListener implements PermissionUtils.ActivityResultCallback {
    public final WatchConnectionActivity activity;

    public WatchPermissionListener(WatchConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        WatchConnectionActivity host = activity;
        // Android 12 and later needs a different permission set
        if (Build.VERSION.SDK_INT >= 31) {
            // Even after a grant callback, every permission in the list is rechecked; one missing
            // permission closes the activity instead of checking Bluetooth.
            if (PermissionUtils.hasAllPermissions(host, WatchConnectionActivity.BLE_PERMISSIONS)) {
                host.checkBluetoothState();
            } else {
                host.finish();
            }
        } else if (PermissionUtils.hasAllPermissions(host, WatchConnectionActivity.LOCATION_PERMISSIONS)) {
            host.checkBluetoothState();
        } else {
            host.finish();
        }
    }

    @Override
    public void onDenied() {
        // A denial always closes the connection screen, with no retry.
        activity.finish();
    }
}
