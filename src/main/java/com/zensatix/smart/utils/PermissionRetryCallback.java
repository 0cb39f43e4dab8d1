package com.zensatix.smart.utils;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionResult;
import io.reactivex.functions.Consumer;

/**
 * Like PermissionRequestCallback, but the dialog appears only when no permission was granted and
 * some denial allowed no rationale.
 */
public final class PermissionRetryCallback implements Consumer {

    public final String[] permissions;
    public final PermissionUtils.PermissionCallback callback;
    public final int requestCode;
    public final FragmentActivity host;
    public final String title;
    public final String message;
    public final boolean flag;
    /**
     * firstRun stays true until any denial, and pending until any grant. completed is set once the
     * dialog is shown. rationaleAllowed becomes false at the first denial without rationale and
     * never returns to true.
     */
    public boolean firstRun;
    public boolean pending;
    public boolean completed;
    public boolean rationaleAllowed;

    public PermissionRetryCallback(int requestCode, FragmentActivity host, PermissionUtils.PermissionCallback callback, String title, String message, boolean flag, String[] permissions) {
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
        this.host = host;
        this.title = title;
        this.message = message;
        this.flag = flag;
        this.firstRun = true;
        this.pending = true;
        this.completed = false;
        this.rationaleAllowed = true;
    }

    @Override
    public final void accept(Object t) {
        PermissionResult permission = (PermissionResult) t;
        boolean granted = permission.granted;
        int requestCode = this.requestCode;
        FragmentActivity host = this.host;
        String title = this.title;
        String message = this.message;
        boolean flag = this.flag;
        PermissionUtils.PermissionCallback callback = this.callback;
        String[] permissions = this.permissions;
        String name = permission.name;

        if (granted) {
            this.pending = false;
            if (permissions[permissions.length - 1].equals(name)) {
                if (this.firstRun) {
                    callback.onGranted();
                }
            }
        } else {
            this.firstRun = false;
            boolean shouldShowRationale = permission.shouldShowRationale;
            if (!shouldShowRationale) {
                this.rationaleAllowed = false;
            }
            // The dialog needs all of these: the last permission, no grant seen, no earlier
            // dialog, and a permanent denial.
            if (permissions[permissions.length - 1].equals(name) && this.pending && !this.completed && !this.rationaleAllowed) {
                this.completed = true;
                PermissionUtils.showPermissionDialog(requestCode, host, title, message, this.callback, flag, this.permissions);
            }
            // onDenied fires only when the dialog was never shown. Otherwise the dialog's buttons
            // take over.
            if (permissions[permissions.length - 1].equals(name) && !this.completed) {
                callback.onDenied();
            }
        }
    }
}
