/*
 * Calls the static AccountLogoutActivity.checkInput with the stored activity on every text change,
 * so the inputs are rechecked as the user types; the before and after callbacks do nothing.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountLogoutTextWatcher implements TextWatcher {
    public final AccountLogoutActivity activity;

    public AccountLogoutTextWatcher(AccountLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        AccountLogoutActivity.checkInput(activity);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
