/*
 * Refreshes the PwdLoginActivity login button through its static refreshLoginButtonState whenever
 * the watched text changes.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordTextWatcher implements TextWatcher {
    public final PwdLoginActivity activity;

    public PasswordTextWatcher(PwdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The before and after hooks stay empty, so this is the only point where an edit changes
        // the button.
        PwdLoginActivity.refreshLoginButtonState(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
