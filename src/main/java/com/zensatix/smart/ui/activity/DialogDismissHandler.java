/*
 * Closes the dialog when its view is clicked; index picks a switch branch, but every branch, the
 * default included, only calls dismiss, so any index behaves the same.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;

/**
 * Click listener that dismisses the dialog.
 */
public final class DialogDismissHandler implements View.OnClickListener {
    public final AppDialog dialog;
    public final int index;

    public DialogDismissHandler(AppDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch(this.index) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }
    }
}
