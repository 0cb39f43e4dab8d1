/*
 * Keeps the account-bind screen's confirm button in step with its input. After each character
 * change in the watched field it asks AccountBindActivity to recompute the button state, and it
 * ignores the before and after callbacks.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountBindInputWatcher implements TextWatcher {
    public final AccountBindActivity activity;

    public AccountBindInputWatcher(AccountBindActivity accountBindActivity) {
        this.activity = accountBindActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AccountBindActivity.updateButtonState(this.activity);
    }
}
