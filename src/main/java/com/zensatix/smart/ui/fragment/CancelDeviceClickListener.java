/*
 * On click, swaps the dialog passed in for a cancel-confirmation dialog about one device. The new
 * BottomSelectDialog uses the cancel-confirm layout, is non-cancelable, has a margin of 60, and
 * gets a DeleteDialogContent in mode 1 as its selectListener, built from the same fragment and
 * device. It is shown through the fragment's activity before the dialog passed in is dismissed, so
 * the fragment must still be attached when the click arrives.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import app.base.AppDialog;

import app.feedback.DeleteDialogContent;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.MyDeviceBean;

import app.dialog.BottomSelectDialog;

public final class CancelDeviceClickListener implements View.OnClickListener {
    public final MyDeviceFragment fragment;
    public final MyDeviceBean device;
    public final AppDialog dialog;

    public CancelDeviceClickListener(MyDeviceFragment fragment, MyDeviceBean device, AppDialog appDialog) {
        this.fragment = fragment;
        this.device = device;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        BottomSelectDialog cancelDialog = new BottomSelectDialog();
        cancelDialog.layoutId = R.layout.dialog_cancel_comfrim;
        cancelDialog.selectListener = new DeleteDialogContent(1, fragment, device);
        cancelDialog.cancelable = false;
        cancelDialog.margin = 60;
        cancelDialog.show(fragment.getActivity().getSupportFragmentManager());
        this.dialog.dismiss();
    }
}
