/*
 * Handles switch changes for three screens chosen by type: 0 saves the developer beta flag, 1
 * sends a logcat toggle to the device, and any other value turns surround sound on or off. The
 * logcat and surround paths act only on a user press, while the beta flag is stored on every
 * change, including programmatic ones.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import app.ble.task.BleDevice;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 and 1 select the developer and logcat branches; any other value is treated as the
     * surround-sound screen.
     */
    public final int type;
    public final BaseActivity target;

    public SwitchCheckedListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int listenerType = this.type;
        BaseActivity baseActivity = this.target;
        switch (listenerType) {
            case 0:
                DeveloperOptionActivity developerOptionActivity = (DeveloperOptionActivity) baseActivity;
                int developerDefault = DeveloperOptionActivity.DEFAULT_FLAG;
                PreferenceHelper.putValue(developerOptionActivity.activity, "is_beta_version", isChecked);
                return;
            case 1:
                LogcatActivity logcatActivity = (LogcatActivity) baseActivity;
                int logcatDefault = LogcatActivity.DEFAULT_STATE;
                logcatActivity.getClass();
                if (compoundButton.isPressed()) {
                    // The payload is inverted: checked sends {0, 0} and unchecked sends {0, 1}.
                    logcatActivity.logcatManager.sendCommand(1, new byte[]{0, (byte) (!isChecked ? 1 : 0)});
                    return;
                }
                return;
            default:
                SurroundSoundActivity surroundSoundActivity = (SurroundSoundActivity) baseActivity;
                int surroundDefault = SurroundSoundActivity.DEFAULT_SOUND_TYPE;
                surroundSoundActivity.getClass();
                if (compoundButton.isPressed()) {
                    if (!BleDevice.getInstance(surroundSoundActivity.activity).isConnected()) {
                        // Without a connection, the switch is put back to the last stored state
                        // and nothing is sent; that setChecked is not a press, so the listener
                        // ignores it.
                        surroundSoundActivity.cb_surround_sound.setChecked(surroundSoundActivity.surroundSoundOpen);
                        ToastUtils.showToastById(R.string.device_not_connect);
                        return;
                    }
                    // The state is stored first, so the result extra and the command both use the
                    // new value.
                    surroundSoundActivity.surroundSoundOpen = isChecked;
                    surroundSoundActivity.updateSurroundImage();
                    Intent intent = new Intent();
                    intent.putExtra("surround_sound_open", surroundSoundActivity.surroundSoundOpen);
                    // Result code 2004 and the surround_sound_open extra carry the new state back
                    // to the calling screen.
                    surroundSoundActivity.setResult(2004, intent);
                    // Command 5 carries one byte: 1 for on, 0 for off.
                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(5, new byte[]{(byte) (surroundSoundActivity.surroundSoundOpen ? 1 : 0)});
                    return;
                }
                return;
        }
    }
}
