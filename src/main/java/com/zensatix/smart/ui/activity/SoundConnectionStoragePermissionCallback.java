/*
 * Starts the sound-connection permission chain: after a grant it requests nearby-device
 * permissions on API 31 and above, or goes straight to checkBluetoothState on older versions. A
 * denial finishes the activity.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

public final class SoundConnectionStoragePermissionCallback implements PermissionUtils.PermissionCallback {
    public final SoundConnectionActivity activity;

    public SoundConnectionStoragePermissionCallback(SoundConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        SoundConnectionActivity activity = this.activity;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        String[] permissions = activity.SCAN_PERMISSIONS;
        if (sdkInt >= 31) {
            activity.requestNearbyDevicePermissions();
        } else {
            activity.checkBluetoothState();
        }
    }

    @Override
    public void onDenied() {
        this.activity.finish();
    }
}
