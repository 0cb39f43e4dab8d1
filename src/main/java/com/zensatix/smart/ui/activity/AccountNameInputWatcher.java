/*
 * Rechecks the AccountChangeBindNextActivity button each time the watched name field is edited, by
 * calling the same static updateButtonState used for the other bind field.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountNameInputWatcher implements TextWatcher {
    public final AccountChangeBindNextActivity activity;

    public AccountNameInputWatcher(AccountChangeBindNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only this hook acts, so the check runs once per text change, after the new characters
        // are already in the field.
        AccountChangeBindNextActivity.updateButtonState(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
