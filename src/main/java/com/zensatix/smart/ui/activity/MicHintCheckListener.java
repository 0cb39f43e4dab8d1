/*
 * Saves a check box toggle as two preference flags that always hold opposite values.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.PreferenceHelper;

public final class MicHintCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores is_mic_sounder_hint false and IS_MIC_HINT_CHECKED true; unchecked stores
        // the reverse, so the hint flag is true only while the box is unchecked.
        if (isChecked) {
            PreferenceHelper.putValue(AppApplication.instance, "is_mic_sounder_hint", false);
            PreferenceHelper.putValue(AppApplication.instance, "IS_MIC_HINT_CHECKED", true);
        } else {
            PreferenceHelper.putValue(AppApplication.instance, "is_mic_sounder_hint", true);
            PreferenceHelper.putValue(AppApplication.instance, "IS_MIC_HINT_CHECKED", false);
        }
    }

}
