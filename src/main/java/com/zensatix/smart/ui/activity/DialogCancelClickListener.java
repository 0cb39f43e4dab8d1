/*
 * Handles a dialog's cancel button. Every actionType branch, including the default taken for
 * values other than 0, 1 and 2, dismisses the dialog and does nothing else.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppDialog dialog;

    /**
     * onClick switches on actionType. Any int is accepted, and a value other than 0, 1 or 2 goes
     * to the default branch.
     */
    public DialogCancelClickListener(AppDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        AppDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
