/*
 * Dismisses the dialog it holds when clicked. The type picks one of three branches, but every
 * branch ends in the same dismiss call, so no type value leaves the dialog open.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;
import app.ui.dialsetting.DialSettingFragment;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;

/** Dismisses the dialog it was created for. */
public final class DialogCancelClickListener2 implements View.OnClickListener {

    public final AppDialog dialog;
    public final int type;

    /**
     * In this package, ThirdAccountUnbindDialogBinder creates it with type 0 for the cancel
     * button. Any value other than 0 or 1 takes the default branch.
     */
    public DialogCancelClickListener2(AppDialog appDialog, int type) {
        this.type = type;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        AppDialog appDialog = this.dialog;
        switch (type) {
            case 0:
                int initialValue = ThirdAccountBindManageActivity.initialValue;
                appDialog.dismiss();
                break;
            case 1:
                int defaultFlag = MyDeviceFragment.DEFAULT_FLAG;
                appDialog.dismiss();
                break;
            default:
                int defaultIndex = DialSettingFragment.DEFAULT_INDEX;
                appDialog.dismiss();
                break;
        }
    }
}
