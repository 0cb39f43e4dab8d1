/*
 * Starts the earbud scan after a permission request returns, but only if the needed set is
 * actually held: every BLE_PERMISSIONS entry on API 31 and above, every LOCATION_PERMISSIONS entry
 * below that. If that check fails, or the request is denied, nothing happens.
 */
package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

/**
 * Permission result callback that starts scanning once the required permissions are granted.
 */
public final class FindEarbudLocationPermission implements PermissionUtils.ActivityResultCallback {
    public final FindEarbudActivity activity;

    public FindEarbudLocationPermission(FindEarbudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        FindEarbudActivity activity = this.activity;
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionUtils.hasAllPermissions(activity, FindEarbudActivity.BLE_PERMISSIONS)) {
                activity.startScan();
            }
        } else if (PermissionUtils.hasAllPermissions(activity, FindEarbudActivity.LOCATION_PERMISSIONS)) {
            activity.startScan();
        }
    }

    @Override
    public void onDenied() {
    }
}
