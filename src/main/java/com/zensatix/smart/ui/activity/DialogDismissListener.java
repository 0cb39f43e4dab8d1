/*
 * Closes the dialog it was given when the view it is attached to is clicked. Only dismiss is
 * needed, so the dialog is held as a plain Dialog.
 */
package com.zensatix.smart.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
