/*
 * Text watcher that has ResetPasswordActivity recompute its submit button state whenever the
 * watched text changes; the before and after callbacks are empty.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class ResetPasswordWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public ResetPasswordWatcher(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i5, int i10) {
    }

    /**
     * Every change, deletions included, triggers the refresh, so the button state follows the
     * current text.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i5, int i10) {
        ResetPasswordActivity.refreshSubmitButtonState(this.activity);
    }
}
