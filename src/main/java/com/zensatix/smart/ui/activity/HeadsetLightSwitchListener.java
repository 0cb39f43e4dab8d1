/*
 * On a user toggle of the headset light switch, sends the state to the device as command 7. It
 * then updates the light panel and the activity's hasLight flag, and refreshes the slice
 * animation.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

/** Sends the light switch state to the headset and shows or hides the light settings. */
public final class HeadsetLightSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final HeadsetSetActivity activity;

    public HeadsetLightSwitchListener(HeadsetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int pickedRed = HeadsetSetActivity.pickedRed;
        HeadsetSetActivity activity = this.activity;
        activity.getClass();
        if (buttonView.isPressed()) {
            // Same inverted encoding as the command 8 switch: checked sends 0 and unchecked sends
            // 1, after a leading 0.
            activity.commandSender.sendCommand(7, new byte[]{0, (byte) (!isChecked ? 1 : 0)});
            androidx.constraintlayout.widget.i_2.C(activity.rlLight, isChecked);
            // hasLight is set before updateSliceAnimation is called.
            activity.hasLight = isChecked;
            activity.updateSliceAnimation();
        }
    }
}
