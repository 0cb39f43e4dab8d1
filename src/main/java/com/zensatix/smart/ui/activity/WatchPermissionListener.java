package com.zensatix.smart.ui.activity;

import android.os.Build;

import com.zensatix.smart.utils.PermissionUtils;

public final class WatchPermissionListener implements PermissionUtils.PermissionCallback {
    public final WatchConnectionActivity activity;

    public WatchPermissionListener(WatchConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Connects only when every permission in the set for this OS version is held. Otherwise
        // the screen finishes.
        WatchConnectionActivity host = activity;
        // Android 12 and later needs a different permission set
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionUtils.hasPermissions(host, WatchConnectionActivity.PERMISSIONS_API_31)) {
                host.startConnection();
            } else {
                host.finish();
            }
        } else if (PermissionUtils.hasPermissions(host, WatchConnectionActivity.PERMISSIONS_LEGACY)) {
            host.startConnection();
        } else {
            host.finish();
        }
    }

    @Override
    public void onDenied() {
        activity.finish();
    }
}
