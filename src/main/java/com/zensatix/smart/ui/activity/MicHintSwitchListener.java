/*
 * Turns a switch toggle into device command 0x07 with two data bytes, the second being 0x00 when
 * checked and 0x01 when unchecked.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;

import app.ble.task.BleDevice;

public final class MicHintSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out setChecked calls made in code, so only a user's touch sends a
        // command.
        if (buttonView.isPressed()) {
            if (isChecked) {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(0x07, new byte[]{(byte) 0x01,
                        (byte) 0x00});

            } else {
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(0x07, new byte[]{(byte) 0x01,
                        (byte) 0x01});

            }
        }
    }

}
