/*
 * Handles a dialog button that dismisses its dialog on every branch. For actionType 1 it also
 * records that the first-run agreement has been handled.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;

import app.base.AppDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppDialog dialog;

    public DialogDismissClickListener(AppDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.actionType;
        AppDialog dialog = this.dialog;
        switch (index) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                // The flag is cleared both in the session and in preferences. The in-memory value
                // is lost when the process restarts, but the stored one keeps the agreement marked
                // as handled.
                AccountSession.isFirstAgreement = false;
                PreferenceHelper.putValue(AppApplication.instance, "first_agreement", Boolean.FALSE);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
