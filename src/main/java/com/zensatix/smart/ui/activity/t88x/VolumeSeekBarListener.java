/*
 * Applies a volume-style setting when the user lets go of the seek bar. The progress plus the
 * activity's volumeOffset is shown, stored in the activity field that matches volumeMode, and sent
 * to the device as command 8 with {volumeMode, value}.
 */
package com.zensatix.smart.ui.activity.t88x;

import android.widget.SeekBar;

import com.zensatix.smart.AppApplication;

import app.ble.task.BleDevice;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final T88XSetActivity activity;

    public VolumeSeekBarListener(T88XSetActivity activity) {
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
        // For example, progress 10 with volumeOffset 3 gives 13, which is both displayed and sent.
        int value = seekBar.getProgress() + activity.volumeOffset;
        activity.tv_volume.setText(value + "");
        // A mode outside 4 to 8 updates no field, but the value is still sent below.
        switch (activity.volumeMode) {
            //此处需要更新相应数值
            case 5:
                activity.bassLevel = value;
                break;
            case 4:
                activity.bodyVolume = value;
                break;
            case 6:
                activity.onBindListenerHook = value;
                break;
            case 7:
                activity.echoLevel = value;
                break;
            case 8:
                activity.micVolume = value;
                break;
        }
        BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8,
                new byte[]{(byte) activity.volumeMode, (byte) value});
    }
}
