/*
 * Sends device command 8 with an empty payload when the user presses the switch. The checked value
 * isn't part of the command.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;

import app.ble.task.BleDevice;

public final class ToggleOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = T88XSetActivity.INITIAL_MODE;
        // Changes made from code while the button isn't pressed are ignored.
        if (compoundButton.isPressed()) {
            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[0]);
        }
    }
}
