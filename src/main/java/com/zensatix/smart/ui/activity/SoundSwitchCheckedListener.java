/*
 * When the user presses the switch, sends BLE command 8 to the shared BleDevice. The payload is 8
 * followed by 1 when checked or 0 when unchecked; changes made in code are ignored.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import app.ble.task.BleDevice;

public final class SoundSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{8, (byte) (isChecked ? 1 : 0)});
        }
    }
}
