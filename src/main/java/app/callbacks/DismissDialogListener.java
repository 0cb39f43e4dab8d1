/*
 * Click handler that only dismisses the dialog given to it; nothing is saved or checked before the
 * dialog closes.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog mDialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
    }
}
