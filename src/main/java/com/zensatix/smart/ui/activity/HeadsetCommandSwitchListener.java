/*
 * Forwards user toggles of a headset switch to the device as command 8, through the activity's
 * command sender.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

/** Sends the switch state to the headset as command 8. */
public final class HeadsetCommandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final HeadsetSetActivity activity;

    public HeadsetCommandSwitchListener(HeadsetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int pickedRed = HeadsetSetActivity.pickedRed;
        HeadsetSetActivity activity = this.activity;
        activity.getClass();
        // isPressed filters out setChecked calls made while the view is not being touched, so only
        // user toggles reach the device.
        if (buttonView.isPressed()) {
            // The second byte is inverted: checked sends 0 and unchecked sends 1. The first byte
            // is always 0.
            activity.commandSender.sendCommand(8, new byte[]{0, (byte) (!isChecked ? 1 : 0)});
        }
    }
}
