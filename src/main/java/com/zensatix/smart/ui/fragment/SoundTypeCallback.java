/*
 * Receives the outcome of a permission request made for SoundTypeFragment: a grant calls the
 * fragment's startConnection, and a denial does nothing, so no connection is attempted.
 */
package com.zensatix.smart.ui.fragment;

import com.zensatix.smart.utils.PermissionUtils;

public final class SoundTypeCallback implements PermissionUtils.PermissionCallback {
    public final SoundTypeFragment fragment;

    public SoundTypeCallback(SoundTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public void onGranted() {
        fragment.startConnection();
    }

    @Override // com.zensatix.smart.utils.PermissionUtils.PermissionCallback
    public void onDenied() {
    }
}
