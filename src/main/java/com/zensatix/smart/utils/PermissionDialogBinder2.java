/*
 * Fills in a classic-style permission dialog once its views are available: it sets the description
 * and permission texts and wires the two buttons. Confirm goes to PermissionConfirmClickListener,
 * which closes the dialog, requests the permissions and passes the result to
 * PermissionRequestCallback. Cancel hands the dialog and the PermissionCallback to
 * MultiActionClickListener2. All values are captured at construction and forwarded as they are.
 */
package com.zensatix.smart.utils;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.AppDialog;
import app.callbacks.MultiActionClickListener2;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.PermissionUtils.PermissionCallback;

import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

public final class PermissionDialogBinder2 implements BottomSelectDialog.OnItemSelectListener {
    public final FragmentActivity activity;
    public final PermissionCallback callback;
    public final String description;
    /**
     * Besides naming the layout, this id is forwarded as the request code of the confirm listener.
     */
    public final int layoutRes = R.layout.dialog_xin_set_permissions_classic_style;
    public final String permissionText;
    public final String[] permissions;
    /**
     * Must not be null, because PermissionConfirmClickListener unboxes it when confirm is tapped.
     */
    public final Boolean showAgain;

    public PermissionDialogBinder2(FragmentActivity activity, String description, String permissionText, PermissionCallback permissionCallback, Boolean showAgain, String[] permissions) {
        this.activity = activity;
        this.description = description;
        this.permissionText = permissionText;
        this.callback = permissionCallback;
        this.showAgain = showAgain;
        this.permissions = permissions;
    }

    @Override // app.dialog.BottomSelectDialog.OnItemSelectListener
    public final void onItemSelected(DialogViewHolder dialogViewHolder, AppDialog appDialog) {
        int layoutRes = this.layoutRes;
        FragmentActivity activity = this.activity;
        String description = this.description;
        String permissionText = this.permissionText;
        PermissionCallback permissionCallback = this.callback;
        Boolean showAgain = this.showAgain;
        String[] permissions = this.permissions;
        // The dialog's layout has to provide bt_confirm, bt_cancel, txt_des and txt_permission for
        // these lookups.
        TextView confirmView = (TextView) dialogViewHolder.findView(R.id.bt_confirm);
        TextView cancelView = (TextView) dialogViewHolder.findView(R.id.bt_cancel);
        confirmView.setOnClickListener(new PermissionConfirmClickListener(appDialog, layoutRes, activity, description, permissionText, permissionCallback, showAgain, permissions));
        cancelView.setOnClickListener(new MultiActionClickListener2(appDialog, permissionCallback));
        TextView descriptionView = (TextView) dialogViewHolder.findView(R.id.txt_des);
        TextView permissionView = (TextView) dialogViewHolder.findView(R.id.txt_permission);
        descriptionView.setText(description);
        permissionView.setText(permissionText);
    }
}
