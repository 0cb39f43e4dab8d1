/*
 * Closes the dialog given at construction whenever the attached view is clicked, whatever type
 * value was passed.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;

import app.base.AppDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final AppDialog dialog;

    public DismissClickListener(AppDialog appDialog, int type) {
        this.type = type;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
