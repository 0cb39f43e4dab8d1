/*
 * Click listener that closes the AlertDialog passed in at construction, whichever view fires the
 * click.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListenerThree implements View.OnClickListener {
    /**
     * Kept as a plain Dialog, because dismiss is the only call made on it.
     */
    public final Dialog dialog;

    public DismissDialogClickListenerThree(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
