/*
 * Passes every text change to ResetPasswordActivity.refreshSubmitButtonState with the stored
 * activity, so the submit button is rechecked as the user types; the before and after callbacks
 * are empty.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetPasswordTextWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public ResetPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ResetPasswordActivity.refreshSubmitButtonState(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
