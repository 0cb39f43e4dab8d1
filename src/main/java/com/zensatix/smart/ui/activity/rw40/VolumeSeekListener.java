/*
 * Applies the volume slider's value only when the user releases it, not on every progress change.
 * The value is the slider progress plus the activity's volumeOffset; it is shown in tv_volume,
 * stored in the level field matching soundMode, and sent as command 8 with a [mode, value]
 * payload. For example, progress 12 with an offset of 2 shows, stores and sends 14.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.widget.SeekBar;

import com.zensatix.smart.AppApplication;

import app.ble.task.BleDevice;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RW40SetActivity activity;

    public VolumeSeekListener(RW40SetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        RW40SetActivity activity = this.activity;
        int progress = seekBar.getProgress();
        progress += activity.volumeOffset;
        activity.tv_volume.setText("" + (progress));
        // Modes other than 4 to 8 store nothing, but the value is still sent below.
        switch (activity.soundMode) {
            case 4:
                activity.volumeLevel = progress;
                break;
            case 5:
                activity.bassLevel = progress;
                break;
            case 6:
                activity.trebleLevel = progress;
                break;
            case 7:
                activity.micVolume1 = progress;
                break;
            case 8:
                activity.micVolume2 = progress;
                break;
        }
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) activity.soundMode, (byte) progress});
    }
}
