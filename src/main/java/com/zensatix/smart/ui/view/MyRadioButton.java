/*
 * A radio button whose toggle is dropped whenever StorageManager.isRapidCall(-1, 200L) returns
 * true, so such a tap leaves the checked state as it was.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.log.StorageManager;

public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void toggle() {
        // Ignore toggles that come too quickly after the previous one
        if (StorageManager.isRapidCall(-1, 200L)) {
            return;
        }
        super.toggle();
    }
}
