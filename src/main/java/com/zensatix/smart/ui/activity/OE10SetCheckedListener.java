/*
 * Forwards user toggles of a switch to the device as command 7 with an empty payload, through the
 * shared BleDevice instance. Both branches send the same bytes, so the checked state does not
 * change what goes out.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import app.ble.task.BleDevice;

/** Sends command 7 to the device when the user toggles the switch. */
public final class OE10SetCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean leftConnected = OE10SetActivity.leftConnected;
        // isPressed ignores setChecked calls made while the switch is not being touched.
        if (buttonView.isPressed()) {
            if (isChecked) {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(7, new byte[]{});
            } else {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(7, new byte[]{});
            }
        }
    }
}
