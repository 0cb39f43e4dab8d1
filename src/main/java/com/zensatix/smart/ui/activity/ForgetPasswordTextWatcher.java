/*
 * Passes every text change to ForgetPasswordActivity.updateSubmitButton with the stored activity,
 * so the submit button is re-evaluated as the user types; the before and after callbacks are
 * empty.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ForgetPasswordTextWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ForgetPasswordActivity.updateSubmitButton(this.activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
