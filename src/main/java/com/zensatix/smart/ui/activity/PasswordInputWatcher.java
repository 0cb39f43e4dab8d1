/*
 * Refreshes the login button state of PwdLoginActivity each time the password field it watches
 * changes.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordInputWatcher implements TextWatcher {
    public final PwdLoginActivity activity;

    public PasswordInputWatcher(PwdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs after the new text is in the field, so refreshLoginButtonState sees the current
        // input.
        PwdLoginActivity.refreshLoginButtonState(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
