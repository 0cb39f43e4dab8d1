/*
 * Handles the result of the second permission step on the device-connection screen by re-checking
 * the actual grants rather than relying on the callback alone. The screen connects only when the
 * full permission set for its Android version is held, and finishes otherwise.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class DevicePermissionListener implements PermissionUtils.ActivityResultCallback {
    public final DeviceConnectionActivity activity;

    public DevicePermissionListener(DeviceConnectionActivity deviceConnectionActivity) {
        this.activity = deviceConnectionActivity;
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.ActivityResultCallback
    public final void onDenied() {
        // A denial ends the screen with no connection attempt.
        this.activity.finish();
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.ActivityResultCallback
    public final void onGranted() {
        String[] permissions = DeviceConnectionActivity.BLUETOOTH_PERMISSIONS;
        DeviceConnectionActivity deviceConnectionActivity = this.activity;
        deviceConnectionActivity.getClass();
        // From API 31 the Bluetooth set is checked, and below it the location set is checked
        // instead; either way, a missing permission finishes the screen.
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionUtils.hasAllPermissions(deviceConnectionActivity, DeviceConnectionActivity.BLUETOOTH_PERMISSIONS)) {
                deviceConnectionActivity.checkBluetoothAndConnect();
                return;
            } else {
                deviceConnectionActivity.finish();
                return;
            }
        }
        if (PermissionUtils.hasAllPermissions(deviceConnectionActivity, DeviceConnectionActivity.LOCATION_PERMISSIONS)) {
            deviceConnectionActivity.checkBluetoothAndConnect();
        } else {
            deviceConnectionActivity.finish();
        }
    }
}
