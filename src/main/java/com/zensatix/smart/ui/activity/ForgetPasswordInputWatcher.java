/*
 * On every text change, asks the forgot-password screen to recompute its submit button.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ForgetPasswordInputWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The static helper receives the activity as an argument. The watcher keeps no state of
        // its own, so one instance can serve several input fields.
        ForgetPasswordActivity.updateSubmitButton(this.activity);
    }
}
