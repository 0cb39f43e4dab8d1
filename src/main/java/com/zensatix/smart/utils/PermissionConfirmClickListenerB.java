/*
 * Confirm-button handler that closes its dialog and starts a runtime request for the given
 * permissions. The request code, PermissionCallback, description, permission text, showAgain flag
 * and permissions all travel with the result callback.
 */
package com.zensatix.smart.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.AppDialog;

import com.zensatix.smart.utils.PermissionUtils.PermissionCallback;

import permission.PermissionRequestBuilder;

/**
 * Same as PermissionConfirmClickListener, but the result goes to PermissionRetryCallback.
 */
public final class PermissionConfirmClickListenerB implements View.OnClickListener {
    public final FragmentActivity activity;
    public final PermissionCallback callback;
    public final String description;
    public final AppDialog dialog;
    public final String permissionText;
    public final String[] permissions;
    /**
     * Only forwarded; ClassicPermissionDialogBinder fills it with its layout id.
     */
    public final int requestCode;
    /**
     * Unboxed on click, so null throws NullPointerException at that point.
     */
    public final Boolean showAgain;

    public PermissionConfirmClickListenerB(AppDialog appDialog, int requestCode, FragmentActivity activity, String description, String permissionText, PermissionCallback permissionCallback, Boolean showAgain, String[] permissions) {
        this.dialog = appDialog;
        this.requestCode = requestCode;
        this.activity = activity;
        this.description = description;
        this.permissionText = permissionText;
        this.callback = permissionCallback;
        this.showAgain = showAgain;
        this.permissions = permissions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int requestCode = this.requestCode;
        String description = this.description;
        String permissionText = this.permissionText;
        PermissionCallback permissionCallback = this.callback;
        String[] permissions = this.permissions;
        // The dialog is dismissed before the request starts, whatever the request's outcome.
        this.dialog.dismiss();
        boolean showAgain = this.showAgain.booleanValue();
        FragmentActivity activity = this.activity;
        // A new builder per tap, so each confirm issues its own request with a fresh result
        // callback.
        new PermissionRequestBuilder(activity).permissions(permissions).request(new PermissionRetryCallback(requestCode, activity, permissionCallback, description, permissionText, showAgain, permissions));
    }
}
