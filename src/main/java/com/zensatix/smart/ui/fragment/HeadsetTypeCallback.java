/*
 * Receives the outcome of a permission request made for HeadsetTypeFragment: a grant calls the
 * fragment's jumpToConnection, and a denial does nothing, so the user stays on the current screen.
 */
package com.zensatix.smart.ui.fragment;

import com.zensatix.smart.utils.PermissionUtils;

public final class HeadsetTypeCallback implements PermissionUtils.PermissionCallback {
    public final HeadsetTypeFragment fragment;

    public HeadsetTypeCallback(HeadsetTypeFragment fragment) {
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
