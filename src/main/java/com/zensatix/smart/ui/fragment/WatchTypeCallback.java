/*
 * Receives the outcome of a permission request made for WatchTypeFragment: a grant calls the
 * fragment's jumpToConnection, and a denial does nothing, so no connection screen opens.
 */
package com.zensatix.smart.ui.fragment;

import com.zensatix.smart.utils.PermissionUtils;

public final class WatchTypeCallback implements PermissionUtils.PermissionCallback {
    public final WatchTypeFragment fragment;

    public WatchTypeCallback(WatchTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public void onGranted() {
        fragment.jumpToConnection();
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public void onDenied() {
    }
}
