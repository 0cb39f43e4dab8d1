/*
 * Click listener that dismisses the AlertDialog it was built with, no matter which view was
 * tapped.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListenerTwo implements View.OnClickListener {
    /**
     * Typed as Dialog, since closing it needs only Dialog.dismiss.
     */
    public final Dialog dialog;

    public DismissDialogClickListenerTwo(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
