/*
 * Relays system volume changes and the app's own call broadcasts to the watch through
 * BleManager.mUteBleConnection. The presenter field is used only to pass to
 * NotificationPresenter.getCallInfo. The three call actions are gated by the call_switch
 * preference, whose default comes from R.bool.default_call_switch. Every device write is skipped
 * while BleManager reports no connection.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import app.device.BleManager;
import app.logging.DebounceUtil;
import app.misc.MediaKeyHelper;
import app.prefs.UserPrefs;

import com.zensatix.smart.R;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.ble.open.DeviceMode;

class NotificationPresenter$4 extends BroadcastReceiver  {

    public final NotificationPresenter presenter;

    public NotificationPresenter$4(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            MediaKeyHelper.getInstance();
            final int maxStreamVolume = ((AudioManager) i_2.A.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            MediaKeyHelper.getInstance();
            final int currentVolume = ((AudioManager) i_2.A.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
            BleManager bleManager = BleManager.getInstance();
            // Music stream volume as an integer percentage, truncated: a current volume of 7 out
            // of a maximum of 15 gives 700 / 15 = 46.
            int volumePre = currentVolume * 100 / maxStreamVolume;

            if (bleManager.isConnected()) {
                // Devices with feature bit 4096 get the percentage inside a MusicPushInfo; the
                // others get it through deviceMusicVolumeStatus with mode 1.
                if (DeviceMode.isHasFunction_5(4096)) {
                    MusicPushInfo info = new MusicPushInfo();
                    info.setVolumePer(volumePre);
                    bleManager.mUteBleConnection.setSongInformationToDevice(info);
                } else {
                    bleManager.mUteBleConnection.deviceMusicVolumeStatus(1, volumePre);
                }
            }
        } else if ("zensatix.phone.action.Answer".equals(intent.getAction())) {
            Context appContext = i_2.A;
            if (UserPrefs.getBooleanOrDefault(appContext, "call_switch", appContext.getResources().getBoolean(R.bool.default_call_switch))) {
                BleManager bleManager = BleManager.getInstance();
                if (bleManager.isConnected()) {
                    bleManager.mUteBleConnection.callerInterfaceDisappears();
                }
            }
        } else if ("zensatix.phone.action.Call.in".equals(intent.getAction())) {
            Log.i("tag", "PhoneReceiver.ZENSATIX_PHONE_ACTION_CALL_IN");
            Context appContext = i_2.A;
            if (UserPrefs.getBooleanOrDefault(appContext, "call_switch", appContext.getResources().getBoolean(R.bool.default_call_switch))) {
                // getCallInfo returns "" for a missing extra and is called twice, once per
                // element.
                final String number = NotificationPresenter.getCallInfo(presenter, intent)[0];
                final String name = NotificationPresenter.getCallInfo(presenter, intent)[1];
                // The caller's name is preferred. When DebounceUtil.isEmptyOrNull flags it, the
                // number is sent instead, even if that number is the empty string.
                if (!DebounceUtil.isEmptyOrNull(name)) {
                    BleManager bleManager = BleManager.getInstance();
                    if (bleManager.isConnected()) {
                        bleManager.mUteBleConnection.callRemind(name);
                    }
                } else {
                    BleManager bleManager = BleManager.getInstance();
                    if (bleManager.isConnected()) {
                        bleManager.mUteBleConnection.callRemind(number);
                    }
                }
            }
        } else if ("zensatix.phone.action.Reject".equals(intent.getAction())) {
            Context appContext = i_2.A;
            if (UserPrefs.getBooleanOrDefault(appContext, "call_switch", appContext.getResources().getBoolean(R.bool.default_call_switch))) {
                BleManager bleManager = BleManager.getInstance();
                if (bleManager.isConnected()) {
                    bleManager.mUteBleConnection.callerInterfaceDisappears();
                }
            }
        }
    }
}
