/*
 * Refreshes the submit button of the reset password screen on every edit of the field it is
 * attached to.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetPasswordInputWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public ResetPasswordInputWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Called once per text change with the new content already in place, so the button always
        // reflects what is typed.
        ResetPasswordActivity.refreshSubmitButtonState(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
