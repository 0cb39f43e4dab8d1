/*
 * Switches the password field between plain and masked text as the checkbox is toggled.
 */
package com.zensatix.smart.ui.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final PwdLoginActivity activity;

    public PasswordVisibilityListener(PwdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PwdLoginActivity loginActivity = this.activity;
        if (isChecked) {
            // Checked shows the characters as typed; unchecked masks them with
            // PasswordTransformationMethod.
            loginActivity.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            loginActivity.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        EditText etPassword = loginActivity.etPassword;
        // Moves the cursor to the end after the switch, so typing carries on after the existing
        // text.
        etPassword.setSelection(etPassword.getText().toString().length());
    }
}
