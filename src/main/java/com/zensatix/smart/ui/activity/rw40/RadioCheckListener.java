/*
 * Handles radio-group changes for two screens, chosen by the type passed at construction: type 0
 * drives the device settings screen's sound controls, and any other type sets the gender on a
 * selection fragment. On the settings screen, only changes made by a pressed button are handled.
 * Mode changes update the activity's soundMode and slider and send command 8 through BleDevice
 * with a [mode, level] payload.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.fragment.SelectSexFragment;

import app.ble.task.BleDevice;
import app.log.StorageManager;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cast to RW40SetActivity for type 0 and to SelectSexFragment otherwise, so the caller must
     * pair each type with the matching object.
     */
    public final Object target;
    public final int type;

    public RadioCheckListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (type) {
            case 0: {
                RW40SetActivity activity = (RW40SetActivity) target;
                RadioButton rb = radioGroup.findViewById(checkId);
                // Programmatic check() calls, including the restore below, leave the button
                // unpressed. Such changes are ignored, so the restore cannot loop back into this
                // handler.
                boolean touchDown = rb.isPressed();
                if (touchDown) {
                    // While blocked, restore the selection matching the current mode
                    if (StorageManager.isRapidCallDefault()) {
                        // Maps soundMode back to its button: 4 to volume, 5 to bass, 6 to treble,
                        // and 7 or 8 to mic. Any other mode leaves the new selection in place.
                        switch (activity.soundMode) {
                            case 5:
                                activity.rg_volume.check(R.id.rb_bass);
                                break;
                            case 6:
                                activity.rg_volume.check(R.id.rb_treble);
                                break;
                            case 4:
                                activity.rg_volume.check(R.id.rb_vol);
                                break;
                            case 7:
                            case 8:
                                activity.rg_volume.check(R.id.rb_mic);
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    switch (checkId) {
                        case R.id.rb_vol:
                            activity.setDefaultVolume();
                            break;
                        case R.id.rb_treble:
                            // Treble and bass pass their mode numbers 6 and 5 with the stored
                            // level for that mode.
                            activity.setSoundEffect(6, activity.trebleLevel);
                            break;
                        case R.id.rb_bass:
                            activity.setSoundEffect(5, activity.bassLevel);
                            break;
                        case R.id.rb_mic:
                            activity.tl_mic_tab.setVisibility(View.VISIBLE);
                            activity.iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                            // The mic tab index picks the mode: index 0 gives mode 7 with
                            // micVolume1, and index 1 gives mode 8 with micVolume2. Any other
                            // index only shows the tab and icon.
                            if (activity.micTabIndex == 0) {
                                activity.soundMode = 7;
                                activity.setVolumeSlider(0, 16, activity.micVolume1);
                                // Both values are narrowed to byte, so levels above 127 wrap to
                                // negative values in the payload.
                                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) activity.soundMode, (byte) activity.micVolume1});
                            } else if (activity.micTabIndex == 1) {
                                activity.soundMode = 8;
                                activity.setVolumeSlider(0, 16, activity.micVolume2);
                                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) activity.soundMode, (byte) activity.micVolume2});
                            }
                            break;
                    }
                }
                break;
            }
            default: {
                SelectSexFragment fragment = (SelectSexFragment) target;
                // Any other checked id leaves gender unchanged.
                if (checkId == R.id.sex_man_rb) {
                    fragment.gender = 0;
                } else if (checkId == R.id.sex_woman_rb) {
                    fragment.gender = 1;
                }
            }
        }
    }
}
