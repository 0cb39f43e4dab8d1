/*
 * Sends the FM volume to the device only when the user releases the seek bar. The final progress
 * is shown in the activity's volume text and sent as command 8 with the bytes {4, progress}.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.widget.SeekBar;

import com.zensatix.smart.AppApplication;

import app.ble.task.BleDevice;

public final class FmVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final T88XFMSetActivity activity;

    public FmVolumeSeekBarListener(T88XFMSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        activity.tv_volume.setText(value + "");
        // The cast to byte keeps only the low 8 bits, so a progress above 127 is sent as the same
        // bit pattern in a negative Java byte.
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{4, (byte) value});
    }
}
