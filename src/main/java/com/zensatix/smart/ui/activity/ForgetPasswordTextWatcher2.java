/*
 * Calls the forgot-password screen's submit-button update on each text change, the same call that
 * ForgetPasswordInputWatcher makes.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ForgetPasswordTextWatcher2 implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordTextWatcher2(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs on every keystroke, paste or clear. The before and after callbacks are empty, so
        // the update happens once the text has already changed.
        ForgetPasswordActivity.updateSubmitButton(this.activity);
    }
}
