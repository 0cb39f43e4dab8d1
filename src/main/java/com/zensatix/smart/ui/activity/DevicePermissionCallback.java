/*
 * Reacts to the first permission request of the device-connection screen. A denial closes the
 * screen, and a grant moves to the next step, which depends on the Android version.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class DevicePermissionCallback implements PermissionUtils.PermissionCallback {
    public final DeviceConnectionActivity activity;

    public DevicePermissionCallback(DeviceConnectionActivity deviceConnectionActivity) {
        this.activity = deviceConnectionActivity;
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public final void onDenied() {
        this.activity.finish();
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public final void onGranted() {
        // API 31 is where the nearby-device Bluetooth permissions begin, so newer devices request
        // them next, while older ones go straight to the Bluetooth check and connect.
        if (Build.VERSION.SDK_INT >= 31) {
            String[] permissions = DeviceConnectionActivity.BLUETOOTH_PERMISSIONS;
            this.activity.requestNearbyPermissions();
        } else {
            String[] permissions = DeviceConnectionActivity.BLUETOOTH_PERMISSIONS;
            this.activity.checkBluetoothAndConnect();
        }
    }
}
