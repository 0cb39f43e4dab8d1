/*
 * Recomputes the login button state whenever watched text in AuthCodeLoginActivity changes,
 * passing the held activity to its static refreshLoginButtonState helper.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AuthCodeTextWatcher implements TextWatcher {
    public final AuthCodeLoginActivity activity;

    public AuthCodeTextWatcher(AuthCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback acts; the before and after hooks stay empty.
        AuthCodeLoginActivity.refreshLoginButtonState(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
