/*
 * Continues the earbud permission chain after a grant: on API 31 and above it has the activity
 * request scan permissions next, and below that it starts scanning straight away; a denial does
 * nothing.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PermissionUtils;

public final class FindEarbudPermissionCallback implements PermissionUtils.PermissionCallback {
    public final FindEarbudActivity activity;

    public FindEarbudPermissionCallback(FindEarbudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        FindEarbudActivity activity = this.activity;
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        String[] permissions = FindEarbudActivity.BLE_PERMISSIONS;
        if (sdkInt >= 31) {
            activity.requestScanPermissions();
        } else {
            activity.startScan();
        }
    }

    @Override
    public void onDenied() {
    }
}
