/*
 * Handles radio-group changes for two settings screens, chosen by type: 0 drives the PL10 indoor
 * and outdoor switch, and any other value drives the soundbar's volume, bass, treble, surround and
 * mic selector. Each path acts only when the checked button is pressed, so programmatic check
 * calls are ignored. Each then sends a device command with the chosen mode and, on the soundbar,
 * its current value. On the soundbar screen, currentSetting records which control the shared
 * slider adjusts.
 */
package com.zensatix.smart.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import app.base.BasePresenterFragment;
import app.ble.task.BleDevice;
import app.dialog.BottomSelectDialog;
import app.log.StorageManager;
import com.zensatix.smart.utils.PreferenceHelper;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 selects the PL10 branch; every other value falls to the soundbar branch.
     */
    public final int type;
    /**
     * Holds either a PL10SetActivity or a SoundbarSetActivity, and the cast in onCheckedChanged
     * fails if it does not match the type.
     */
    public final BasePresenterFragment holder;

    /**
     * Target comes first and type second, the reverse of ActionClickListener.
     */
    public RadioCheckedListener(BasePresenterFragment basePresenterActivity, int type) {
        this.type = type;
        this.holder = basePresenterActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int listenerType = this.type;
        BasePresenterFragment basePresenterActivity = this.holder;
        switch (listenerType) {
            case 0:
                PL10SetActivity pL10SetActivity = (PL10SetActivity) basePresenterActivity;
                pL10SetActivity.getClass();
                // Only a user press counts; a programmatic check leaves isPressed false.
                if (((RadioButton) radioGroup.findViewById(checkedId)).isPressed()) {
                    if (checkedId == R.id.rb_indoor) {
                        // Command 6 carries one byte: 2 for indoor, 1 for outdoor.
                        pL10SetActivity.deviceManager.sendCommand(6, new byte[]{2});
                        return;
                    } else {
                        if (checkedId == R.id.rb_outdoor) {
                            pL10SetActivity.deviceManager.sendCommand(6, new byte[]{1});
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                SoundbarSetActivity soundbarSetActivity = (SoundbarSetActivity) basePresenterActivity;
                int soundbarDefault = SoundbarSetActivity.DEFAULT_VALUE;
                soundbarSetActivity.getClass();
                if (((RadioButton) radioGroup.findViewById(checkedId)).isPressed()) {
                    // A too-quick press is undone by re-checking the button for currentSetting;
                    // that check is not a press, so this listener ignores the change it causes.
                    if (StorageManager.isRapidCallDefault()) {
                        // Tapped too quickly: restore the button of the current type
                        switch (soundbarSetActivity.currentSetting) {
                            case 2:
                                soundbarSetActivity.rg_volume.check(R.id.rb_vol);
                                return;
                            case 3:
                                soundbarSetActivity.rg_volume.check(R.id.rb_bass);
                                return;
                            case 4:
                                soundbarSetActivity.rg_volume.check(R.id.rb_treble);
                                return;
                            case 5:
                                soundbarSetActivity.rg_volume.check(R.id.rb_surr);
                                return;
                            case 6:
                            // Both mic settings, 6 for echo and 7 for mic volume, map back to the
                            // single mic button.
                            case 7:
                                soundbarSetActivity.rg_volume.check(R.id.rb_mic);
                                return;
                            default:
                                return;
                        }
                    }
                    // Each button sets the mic tab visibility and icon, records its setting code,
                    // resets the slider range and sends command 8 with two bytes: the setting code
                    // and its current value.
                    switch (checkedId) {
                        case R.id.rb_bass:
                            // 8 is View.GONE, so the mic tabs are hidden for every non-mic
                            // control.
                            soundbarSetActivity.tl_mic_tab.setVisibility(8);
                            soundbarSetActivity.iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                            soundbarSetActivity.currentSetting = 3;
                            soundbarSetActivity.setVolumeRange(-5, 5, soundbarSetActivity.bass);
                            // Values are cast to byte, so a negative level keeps its two's
                            // complement form: bass -3 goes out as {3, 0xFD}.
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.bass});
                            return;
                        case R.id.rb_mic:
                            AppApplication appApplication = AppApplication.instance;
                            Boolean bool = Boolean.TRUE;
                            // Both preferences default to true when unset, so the hint dialog
                            // shows on the first mic selection.
                            boolean showMicHint = ((Boolean) PreferenceHelper.getValue(appApplication, "is_mic_sounder_hint", bool)).booleanValue();
                            boolean micHintChecked = ((Boolean) PreferenceHelper.getValue(AppApplication.instance, "IS_MIC_HINT_CHECKED", bool)).booleanValue();
                            if (showMicHint) {
                                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                                bottomSelectDialog.layoutId = R.layout.dialog_mic_hint;
                                // The dialog receives the checkbox state read just above through
                                // MicHintBinder.
                                bottomSelectDialog.selectListener = new MicHintBinder(micHintChecked);
                                bottomSelectDialog.margin = 27;
                                bottomSelectDialog.cancelable = false;
                                bottomSelectDialog.show(soundbarSetActivity.getSupportFragmentManager());
                            }
                            // 0 is View.VISIBLE; the panel switches even while the hint dialog is
                            // showing.
                            soundbarSetActivity.tl_mic_tab.setVisibility(0);
                            soundbarSetActivity.iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                            int micTab = soundbarSetActivity.micTabIndex;
                            // Mic tab 0 adjusts echo (code 6, range 0 to 10) and tab 1 adjusts mic
                            // volume (code 7, range 0 to 20); any other index shows the tabs but
                            // sends nothing and leaves currentSetting unchanged.
                            if (micTab == 0) {
                                soundbarSetActivity.currentSetting = 6;
                                soundbarSetActivity.setVolumeRange(0, 10, soundbarSetActivity.echoLevel);
                                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.echoLevel});
                                return;
                            } else {
                                if (micTab == 1) {
                                    soundbarSetActivity.currentSetting = 7;
                                    soundbarSetActivity.setVolumeRange(0, 20, soundbarSetActivity.micVolume);
                                    BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.micVolume});
                                    return;
                                }
                                return;
                            }
                        case R.id.rb_surr:
                            soundbarSetActivity.tl_mic_tab.setVisibility(8);
                            soundbarSetActivity.iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                            soundbarSetActivity.currentSetting = 5;
                            // Surround uses the same -5 to 5 range as bass and treble; with
                            // surroundLevel 2 the payload is {5, 2}.
                            soundbarSetActivity.setVolumeRange(-5, 5, soundbarSetActivity.surroundLevel);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.surroundLevel});
                            return;
                        case R.id.rb_treble:
                            soundbarSetActivity.tl_mic_tab.setVisibility(8);
                            soundbarSetActivity.iv_volume.setImageResource(R.mipmap.icon_sound_effects);
                            soundbarSetActivity.currentSetting = 4;
                            soundbarSetActivity.setVolumeRange(-5, 5, soundbarSetActivity.treble);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.treble});
                            return;
                        case R.id.rb_vol:
                            soundbarSetActivity.tl_mic_tab.setVisibility(8);
                            soundbarSetActivity.currentSetting = 2;
                            soundbarSetActivity.iv_volume.setImageResource(R.mipmap.icon_soundbar_volume);
                            // Master volume alone runs from 0 to 30; e.g. volume 30 sends {2, 30}.
                            soundbarSetActivity.setVolumeRange(0, 30, soundbarSetActivity.volume);
                            BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) soundbarSetActivity.currentSetting, (byte) soundbarSetActivity.volume});
                            return;
                        default:
                            return;
                    }
                }
                return;
        }
    }
}
