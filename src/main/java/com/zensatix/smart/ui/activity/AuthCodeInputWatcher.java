/*
 * Recomputes the login button state on each keystroke in a field of AuthCodeLoginActivity, through
 * that activity's static refreshLoginButtonState helper.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AuthCodeInputWatcher implements TextWatcher {
    public final AuthCodeLoginActivity activity;

    public AuthCodeInputWatcher(AuthCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs during every edit, so the button state follows the field's contents as they change.
        AuthCodeLoginActivity.refreshLoginButtonState(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
