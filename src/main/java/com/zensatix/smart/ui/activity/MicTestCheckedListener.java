/*
 * When the user toggles the mic-test switch, sends command 4 to the activity's micTester. The
 * payload is 1 followed by 0 when checked and 1 when unchecked.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

public final class MicTestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MicTestActivity activity;

    public MicTestCheckedListener(MicTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MicTestActivity activity = this.activity;
        // isPressed is true only while the user is touching the view, so setChecked calls made in
        // code send nothing.
        if (buttonView.isPressed()) {
            activity.micTester.sendCommand(4, new byte[]{1, (byte) (!isChecked ? 1 : 0)});
        }
    }
}
