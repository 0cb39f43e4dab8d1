/*
 * Click listener for three confirmation dialogs, each with its own constructor that sets the type
 * and what context and data hold. Type 0 unbinds a third-party account and type 1 unbinds a
 * device. Type 2 records which permissions are awaited, then sends the user to this app's system
 * settings page, with or without a result.
 */
package com.zensatix.smart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.mvp.presenter.MyDevicePresenter;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.PermissionUtils;
import app.base.AppDialog;

import java.util.ArrayList;

/** Handles third-account unbinding, device unbinding, and app-settings redirects for permissions. */
public final class MultiDialogClickListener implements View.OnClickListener {

    public final Object context;
    public final Object data;
    public final AppDialog dialog;
    public final int type;

    /**
     * Type 0: context is the activity and data is the BindUser to unbind.
     */
    public MultiDialogClickListener(ThirdAccountBindManageActivity thirdAccountBindManageActivity, AppDialog appDialog, LoginResonse.BindUser bindUser) {
        this.type = 0;
        this.context = thirdAccountBindManageActivity;
        this.dialog = appDialog;
        this.data = bindUser;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        AppDialog appDialog = this.dialog;
        Object payload = this.data;
        Object owner = this.context;
        switch (type) {
            case 0:
                ThirdAccountBindManageActivity thirdAccountBindManageActivity = (ThirdAccountBindManageActivity) owner;
                LoginResonse.BindUser bindUser = (LoginResonse.BindUser) payload;
                int initialValue = ThirdAccountBindManageActivity.initialValue;
                thirdAccountBindManageActivity.getClass();
                appDialog.dismiss();
                // The confirmation closes and the loading dialog appears before the unbind request
                // goes out.
                thirdAccountBindManageActivity.loadingDialog.show();
                // The request is keyed by the bound user's social id.
                thirdAccountBindManageActivity.presenter.unbindThirdAccount(bindUser.getSocialId());
                break;
            case 1:
                MyDeviceFragment myDeviceFragment = (MyDeviceFragment) owner;
                MyDeviceBean dataBean = (MyDeviceBean) payload;
                int defaultFlag = MyDeviceFragment.DEFAULT_FLAG;
                ((MyDevicePresenter) myDeviceFragment.presenter).unbindDevice(dataBean.getId(), dataBean);
                // Here the dialog closes after the unbind call is issued, the reverse of the order
                // in case 0.
                appDialog.dismiss();
                break;
            default:
                // For type 2, the context field holds the permission names, not a Context.
                String[] permissions = (String[]) owner;
                Boolean openForResult = (Boolean) payload;
                androidx.activity.result.ActivityResultLauncher launcher = PermissionUtils.permissionLauncher;
                appDialog.dismiss();
                ArrayList<String> pendingPermissions = PermissionUtils.pendingPermissions;
                // The list is cleared first, so it holds exactly this request's permissions.
                // MultiCallbackHandler.onActivityResult reads this same list and rechecks each
                // one.
                pendingPermissions.clear();
                for (int i = 0; i < permissions.length; i++) {
                    pendingPermissions.add(permissions[i]);
                }
                Context context = AppApplication.instance;
                // True launches settings through the shared permission launcher, so a result comes
                // back. False starts settings from the application context, and nothing is
                // returned.
                if (openForResult.booleanValue()) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    PermissionUtils.permissionLauncher.launch(intent);
                } else {
                    Intent intent2 = new Intent();
                    intent2.addFlags(268435456);
                    intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Type 1: context is the fragment and data is the device bean whose id is unbound.
     */
    public MultiDialogClickListener(MyDeviceFragment myDeviceFragment, MyDeviceBean dataBean, AppDialog appDialog) {
        this.type = 1;
        this.context = myDeviceFragment;
        this.data = dataBean;
        this.dialog = appDialog;
    }

    /**
     * Type 2: the permissions array goes into context and showSettings into data, where true picks
     * the launcher path.
     */
    public MultiDialogClickListener(AppDialog appDialog, String[] permissions, Boolean showSettings) {
        this.type = 2;
        this.dialog = appDialog;
        this.context = permissions;
        this.data = showSettings;
    }
}
