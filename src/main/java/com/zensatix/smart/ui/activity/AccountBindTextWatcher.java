/*
 * A second TextWatcher of the same shape for the account-bind screen: any text change in the field
 * it is attached to calls AccountBindActivity.updateButtonState. The other two callbacks are
 * empty, so only onTextChanged has an effect.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountBindTextWatcher implements TextWatcher {
    public final AccountBindActivity activity;

    public AccountBindTextWatcher(AccountBindActivity accountBindActivity) {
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
