/*
 * Handles one permission result. A grant calls onGranted. A denial shows a toast and then calls
 * onDenied. A null callback still gets the toast but no call.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.R;

import permission.PermissionResult;
import io.reactivex.functions.Consumer;

public final class PermissionGrantHandler implements Consumer {

    public final PermissionUtils.PermissionCallback callback;

    public PermissionGrantHandler(PermissionUtils.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        PermissionResult permission = (PermissionResult) t;
        boolean granted = permission.granted;
        PermissionUtils.PermissionCallback callback = this.callback;

        if (granted) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            boolean rationale = permission.shouldShowRationale;
            // With rationale allowed, the plain denial hint is shown. Without it, as after a
            // permanent denial, the forbid hint is shown.
            if (rationale) {
                ToastUtils.showToastById(R.string.permission_denied_hint);
            } else if (!rationale) {
                ToastUtils.showToastById(R.string.permission_forbid_hint);
            }
            if (callback != null) {
                callback.onDenied();
            }
        }
    }
}
