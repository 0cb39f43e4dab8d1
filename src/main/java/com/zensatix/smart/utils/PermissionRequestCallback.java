/*
 * Takes permission results one at a time and acts only when the result for the last permission in
 * the array arrives. It then calls onGranted or onDenied, or shows the explanation dialog through
 * PermissionUtils.showPermissionDialog. The flags carry earlier results forward: any denial clears
 * firstRun, any denial without rationale clears pendingRequest, and dialogShown keeps the dialog
 * from showing twice. Entries earlier in the array should report before the last one.
 */
package com.zensatix.smart.utils;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionResult;
import io.reactivex.functions.Consumer;

public final class PermissionRequestCallback implements Consumer {

    public final String[] permissions;
    public final PermissionUtils.PermissionCallback callback;
    public final int requestCode;
    public final FragmentActivity host;
    public final String title;
    public final String message;
    public final boolean flag;
    public boolean firstRun;
    public boolean dialogShown;
    public boolean pendingRequest;

    /**
     * requestCode reaches showPermissionDialog as its first argument, where it becomes the
     * dialog's layout id.
     */
    public PermissionRequestCallback(int requestCode, FragmentActivity host, PermissionUtils.PermissionCallback callback, String title, String message, boolean flag, String[] permissions) {
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
        this.host = host;
        this.title = title;
        this.message = message;
        this.flag = flag;
        this.firstRun = true;
        this.dialogShown = false;
        this.pendingRequest = true;
    }

    @Override
    public final void accept(Object t) {
        PermissionResult permission = (PermissionResult) t;
        boolean granted = permission.granted;
        boolean flag = this.flag;
        int requestCode = this.requestCode;
        FragmentActivity host = this.host;
        String title = this.title;
        String message = this.message;
        PermissionUtils.PermissionCallback callback = this.callback;
        String[] permissions = this.permissions;
        String name = permission.name;

        // results arrive per permission; the last one in the array decides
        if (granted) {
            if (permissions[permissions.length - 1].equals(name)) {
                if (this.firstRun) {
                    callback.onGranted();
                }
                // Reached when the last permission is granted but an earlier one was denied
                // without rationale. For example, with [A, B], A denied permanently and B granted,
                // the dialog shows here and neither onGranted nor onDenied is called.
                if (!this.dialogShown && !this.pendingRequest) {
                    this.dialogShown = true;
                    PermissionUtils.showPermissionDialog(requestCode, host, title, message, this.callback, flag, this.permissions);
                }
            }
        } else {
            this.firstRun = false;
            boolean shouldShowRationale = permission.shouldShowRationale;
            if (!shouldShowRationale) {
                this.pendingRequest = false;
                // If the last permission itself is denied without rationale, the dialog shows
                // here, unless it was already shown.
                if (!this.dialogShown && permissions[permissions.length - 1].equals(name)) {
                    this.dialogShown = true;
                    PermissionUtils.showPermissionDialog(requestCode, host, title, message, this.callback, flag, this.permissions);
                }
            }
            // onDenied fires only if no dialog was shown; once the dialog is up, its buttons carry
            // the outcome.
            if (permissions[permissions.length - 1].equals(name) && !this.dialogShown) {
                callback.onDenied();
            }
        }
    }
}
