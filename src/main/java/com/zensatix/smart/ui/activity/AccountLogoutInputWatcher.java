/*
 * Forwards each text edit in the field it is attached to to AccountLogoutActivity.checkInput, so
 * the activity rechecks its inputs on every keystroke; only onTextChanged does any work, and the
 * before and after hooks are empty.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that refreshes the sure button state on input changes.
 */
public final class AccountLogoutInputWatcher implements TextWatcher {
    public final AccountLogoutActivity activity;

    public AccountLogoutInputWatcher(AccountLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AccountLogoutActivity.checkInput(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
