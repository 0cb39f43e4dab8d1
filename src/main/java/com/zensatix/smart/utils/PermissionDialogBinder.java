/*
 * Fills in a permission dialog when it is built, by setting its description and permission texts
 * and wiring its two buttons. Confirm gets a MultiDialogClickListener holding the dialog, the
 * permission list and forceRequest. Cancel gets a DialogActionListener holding the dialog and the
 * permission callback. PermissionUtils.showPermissionDialog installs it as the dialog's
 * selectListener.
 */
package com.zensatix.smart.utils;

import android.view.View;
import android.widget.TextView;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.DialogActionListener;
import com.zensatix.smart.ui.activity.MultiDialogClickListener;

public final class PermissionDialogBinder
        implements BottomSelectDialog.OnItemSelectListener
{
    public final String description;
    public final String permissionText;
    public final String[] permissions;
    /**
     * Boxed Boolean, passed on unchanged to the confirm listener.
     */
    public final Boolean forceRequest;
    public final PermissionUtils.PermissionCallback permissionCallback;

    public PermissionDialogBinder( final String description, final String permissionText, final String[] permissions, final Boolean forceRequest, final PermissionUtils.PermissionCallback permissionCallback )
    {
        this.description = description;
        this.permissionText = permissionText;
        this.permissions = permissions;
        this.forceRequest = forceRequest;
        this.permissionCallback = permissionCallback;
    }

    @Override
    public final void onItemSelected( final DialogViewHolder dialogViewHolder, final AppDialog appDialog )
    {
        // Views are found by id and cast to TextView. The dialog layout must therefore contain
        // txt_des, txt_permission, bt_confirm and bt_cancel, each a TextView or a subclass such as
        // Button.
        final TextView textView = (TextView)dialogViewHolder.findView( R.id.txt_des );
        final TextView textView2 = (TextView)dialogViewHolder.findView( R.id.txt_permission );
        textView.setText( this.description );
        textView2.setText( this.permissionText );
        final String[] permissions = this.permissions;
        final Boolean forceRequest = this.forceRequest;
        final View view = (TextView)dialogViewHolder.findView( R.id.bt_confirm );
        final View view2 = (TextView)dialogViewHolder.findView( R.id.bt_cancel );
        // Only the cancel button receives the permission callback; confirm gets the permissions
        // and the flag instead.
        view.setOnClickListener( new MultiDialogClickListener( appDialog, permissions, forceRequest ) );
        view2.setOnClickListener( new DialogActionListener( appDialog, this.permissionCallback ) );
    }
}
