/*
 * Enables or disables a button from whether the watched text is empty, checking in onTextChanged
 * so the button follows every edit.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

/** Enables a button only when the tracked EditText becomes non-empty. */
public final class ButtonEnableWatcher implements TextWatcher {

    public final Button button;

    public ButtonEnableWatcher(Button btn) {
        this.button = btn;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so clearing the field
        // disables the button again.
        if (TextUtils.isEmpty(s)) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
