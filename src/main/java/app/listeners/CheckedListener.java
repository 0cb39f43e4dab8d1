/*
 * Sends a device command when the user flips a switch on the settings screen. The listener keeps
 * the screen and a selector, and only selector 0 does anything: a press sends command 8 with an
 * empty payload, then passes the new checked value to the screen's mic state.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;

import app.ble.task.BleDevice;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback activity;
    public final int kind;

    public CheckedListener(KeyEvent.Callback activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.activity;
        // Only kind 0 has a branch, so any other selector value makes this listener do nothing.
        switch (this.kind) {
            case 0:
                T88XSetActivity setActivity = (T88XSetActivity) callback;
                int i = T88XSetActivity.INITIAL_MODE;
                setActivity.getClass();
                // isPressed screens out setChecked calls made from code while the button isn't
                // held, so only a user toggle sends the command and updates the mic state.
                if (compoundButton.isPressed()) {
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[0]);
                    setActivity.updateMicState(isChecked);
                    return;
                }
                return;
        }
    }
}
