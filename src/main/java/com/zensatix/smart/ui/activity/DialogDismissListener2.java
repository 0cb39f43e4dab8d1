/*
 * Closes the dialog on click; each case of index, including the default, calls dismiss and nothing
 * else, so the value passed in has no effect on the outcome.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.base.AppDialog;

/**
 * Dialog dismiss click listener.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final AppDialog dialog;
    public final int index;

    public DialogDismissListener2(AppDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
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
