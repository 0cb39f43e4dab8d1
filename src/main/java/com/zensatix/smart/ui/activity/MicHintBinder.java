/*
 * Sets up a dialog's views when it is shown: the confirm button dismisses it, the check box starts
 * from the given state, and later toggles go to MicHintCheckListener.
 */
package com.zensatix.smart.ui.activity;

import android.widget.Button;
import android.widget.CheckBox;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.PreferenceHelper;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

public final class MicHintBinder implements BottomSelectDialog.OnItemSelectListener {

    public final boolean micHintChecked;

    public MicHintBinder(boolean micHintChecked) {
        this.micHintChecked = micHintChecked;
    }

    @Override
    public final void onItemSelected(DialogViewHolder viewHolder, AppDialog appDialog) {

        ((Button) viewHolder.findView(R.id.bt_sure)).setOnClickListener(v -> appDialog.dismiss());

        CheckBox checkBox = (CheckBox) viewHolder.findView(R.id.cb_check);
        // The state is set before the listener is attached, so restoring it writes no preferences.
        checkBox.setChecked(micHintChecked);
        // Clears the sounder hint flag on every bind, whatever the box state is.
        PreferenceHelper.putValue(AppApplication.instance, "is_mic_sounder_hint", false);
        checkBox.setOnCheckedChangeListener(new MicHintCheckListener());
    }

}
