/*
 * Handles changes on the T88X volume-mode radio group, but only when they come from a pressed
 * button. If StorageManager.isRapidCallDefault() is true, the group is reverted to the button for
 * the activity's current volumeMode. Otherwise the new mode is applied: volume, bass and treble go
 * through activity methods. The mic choice shows the mic tab, picks mode, range and level from
 * micTabIndex, and sends that mode and level to the device.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

import app.log.StorageManager;

import app.ble.task.BleDevice;

public final class VolumeModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final T88XSetActivity activity;

    public VolumeModeChangeListener(T88XSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // Only a pressed button is acted on, so the check() calls below, which fire this listener
        // again without a press, neither loop nor resend.
        if (button.isPressed())
            if (StorageManager.isRapidCallDefault()) {
                // Restore the selection that matches the current volume mode
                switch (activity.volumeMode) {
                    case 5:
                        activity.rg_volume.check(R.id.rb_bass);
                        break;
                    case 6:
                        activity.rg_volume.check(R.id.rb_treble);
                        break;
                    // Both mic modes, 7 and 8, map back to the one mic button.
                    case 7:
                    case 8:
                        activity.rg_volume.check(R.id.rb_mic);
                        break;
                    case 4:
                        activity.rg_volume.check(R.id.rb_vol);
                        break;
                }
            } else {
                switch (checkedId) {
                    case R.id.rb_vol: {
                        activity.showSoundbarVolume();
                        break;
                    }
                    case R.id.rb_bass: {
                        activity.setSoundEffect(5, activity.bassLevel);
                        break;
                    }
                    case R.id.rb_treble: {
                        // Treble uses onBindListenerHook as its level; the volume seek bar
                        // listener stores mode 6 values in that field.
                        activity.setSoundEffect(6, activity.onBindListenerHook);
                        break;
                    }
                    case R.id.rb_mic: {//麦克风音量和回声模式相关设置见下方设置：
                        activity.tl_mic_tab.setVisibility(View.VISIBLE);
                        activity.iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                        // Tab 0 selects mode 7 with range 0 to 15 and echoLevel, and tab 1 selects
                        // mode 8 with range 0 to 30 and micVolume. Any other index only shows the
                        // tab and changes nothing else.
                        if (activity.micTabIndex == 0) {//0代表回声
                            activity.volumeMode = 7;
                            activity.setVolumeRange(0, 15, activity.echoLevel);
                            // Command 8 with {mode, level}, so echoLevel 10 sends {7, 10}. This is
                            // the same format the volume seek bar sends on release.
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8,
                                    new byte[]{(byte) activity.volumeMode, (byte) activity.echoLevel});
                            activity.updateMicState(activity.micChecked);
                        } else if (activity.micTabIndex == 1) {
                            activity.volumeMode = 8;
                            activity.setVolumeRange(0, 30, activity.micVolume);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8,
                                    new byte[]{(byte) activity.volumeMode, (byte) activity.micVolume});
                            activity.updateMicState(activity.micChecked);
                        }
                        break;
                    }
                }
            }
    }
}
