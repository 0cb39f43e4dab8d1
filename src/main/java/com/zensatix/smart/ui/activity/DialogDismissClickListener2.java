/*
 * Dismisses the dialog it holds when clicked. The type picks one of five branches, and each one
 * ends in a dismiss call, so the click result is the same for every type.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;
import com.zensatix.smart.ui.activity.watch.BluetoothCallActivity;

/** Dismisses the dialog it was created for. */
public final class DialogDismissClickListener2 implements View.OnClickListener {

    public final AppDialog dialog;
    public final int type;

    /**
     * Any int is accepted for type; values outside 0 to 3 fall to the default branch, which also
     * dismisses.
     */
    public DialogDismissClickListener2(AppDialog appDialog, int type) {
        this.type = type;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        AppDialog appDialog = this.dialog;
        switch (type) {
            case 0:
                boolean leftConnected = OE10SetActivity.leftConnected;
                appDialog.dismiss();
                break;
            case 1:
                appDialog.dismiss();
                break;
            case 2:
                int defaultValue = SetLanguageActivity.DEFAULT_VALUE;
                appDialog.dismiss();
                break;
            case 3:
                int requestCode = BluetoothCallActivity.REQUEST_CODE;
                appDialog.dismiss();
                break;
            default:
                appDialog.dismiss();
                break;
        }
    }
}
