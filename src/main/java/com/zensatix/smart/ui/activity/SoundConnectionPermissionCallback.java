/*
 * Decides what follows a sound-connection permission request: on API 31 and above it needs every
 * SCAN_PERMISSIONS entry, and below that every LOCATION_PERMISSIONS entry. With them held it
 * continues to checkBluetoothState; otherwise, or on denial, it finishes the activity, so each
 * path that lacks the permissions closes the screen.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class SoundConnectionPermissionCallback implements PermissionUtils.ActivityResultCallback {
    public final SoundConnectionActivity activity;

    public SoundConnectionPermissionCallback(SoundConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        this.activity.finish();
    }

    @Override
    public void onGranted() {
        SoundConnectionActivity activity = this.activity;
        String[] permissions = activity.SCAN_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionUtils.hasAllPermissions(activity, activity.SCAN_PERMISSIONS)) {
                activity.checkBluetoothState();
            } else {
                activity.finish();
            }
        } else if (PermissionUtils.hasAllPermissions(activity, activity.LOCATION_PERMISSIONS)) {
            activity.checkBluetoothState();
        } else {
            activity.finish();
        }
    }
}
