/*
 * Enables its button only while the watched text is non-empty, updating on every text change.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

public final class ButtonEnableTextWatcher implements TextWatcher {
    public final Button button;

    public ButtonEnableTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero-length text alike, so clearing the field disables
        // the button. A single space still counts as text and enables it.
        boolean empty = TextUtils.isEmpty(s);
        View view = this.button;
        if (empty) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }
}
