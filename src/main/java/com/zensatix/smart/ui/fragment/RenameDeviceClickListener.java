/*
 * On click, swaps the dialog passed in for a rename dialog about one device. The new
 * BottomSelectDialog uses the rename-device layout, is non-cancelable, has a margin of 60, and
 * gets a DialogViewBinder in mode 2 as its selectListener, built from the same fragment and
 * device. It is shown through the fragment's activity before the dialog passed in is dismissed, so
 * getActivity() must not be null when the click arrives.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import app.base.AppDialog;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.ui.activity.DialogViewBinder;

import app.dialog.BottomSelectDialog;

public final class RenameDeviceClickListener implements View.OnClickListener {
    public final MyDeviceFragment fragment;
    public final MyDeviceBean device;
    public final AppDialog dialog;

    public RenameDeviceClickListener(MyDeviceFragment fragment, MyDeviceBean device, AppDialog appDialog) {
        this.fragment = fragment;
        this.device = device;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        BottomSelectDialog renameDialog = new BottomSelectDialog();
        renameDialog.layoutId = R.layout.dialog_rename_device;
        renameDialog.selectListener = new DialogViewBinder(2, fragment, device);
        renameDialog.cancelable = false;
        renameDialog.margin = 60;
        renameDialog.show(fragment.getActivity().getSupportFragmentManager());
        this.dialog.dismiss();
    }
}
