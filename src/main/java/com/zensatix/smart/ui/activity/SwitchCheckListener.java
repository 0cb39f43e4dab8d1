/*
 * One switch listener whose type selects the behaviour. Type 0 handles the developer-mode switch
 * of a DeveloperOptionActivity, and any other type handles the headset switch of a
 * HeadsetSetActivity.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PreferenceHelper;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public final BaseActivity activity;
    /**
     * The activity must be the subclass that matches type, or the casts in onCheckedChanged throw
     * ClassCastException.
     */
    public SwitchCheckListener(BaseActivity activity,int i){
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type){
            case 0:{
                DeveloperOptionActivity developerOptionActivity = (DeveloperOptionActivity) activity;
                int i = DeveloperOptionActivity.DEFAULT_FLAG;
                // Only switching off does anything: both developer flags are written as false,
                // then the screen closes.
                if (!z) {
                    PreferenceHelper.putValue(developerOptionActivity.activity,"is_developer_model",Boolean.FALSE);
                    PreferenceHelper.putValue(developerOptionActivity.activity,"is_beta_version",Boolean.FALSE);
                    developerOptionActivity.finish();
                }
                break;
            }default:{

                HeadsetSetActivity headsetSetActivity = (HeadsetSetActivity) activity;
                int i = HeadsetSetActivity.pickedRed;
                // isPressed skips programmatic setChecked calls, so only a user tap sends command
                // 8. The second byte is inverted: checked sends {2, 0} and unchecked sends {2, 1}.
                if (compoundButton.isPressed()) {
                    headsetSetActivity.commandSender.sendCommand(8, new byte[]{2, (byte) (!z ? 1:0)});
                }
            }
        }

    }
}
