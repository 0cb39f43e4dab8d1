/*
 * Handles status acks for one of two settings screens chosen by mode: mode 0 casts target to one
 * activity type and every other mode to another. For command 0x0C with a payload, the screen
 * parses the status bytes and then redraws from the fields the parse set. Acks without a payload
 * are ignored.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.HexUtils;

import app.base.BasePresenterFragment;
import command.CommandSender;
import packet.AckPacket;
import packet.CommandHeader;

/**
 * 音箱状态回调
 */
public final class SoundSetStatusHandler implements CommandSender.DeviceStateCallback {
    public final int mode;
    public final BasePresenterFragment target;

    public SoundSetStatusHandler(BasePresenterFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAck(AckPacket ackPacket) {
        CommandHeader header = ackPacket.header;
        byte[] payload = ackPacket.payload;
        // mode is fixed at construction, so target must be the type its branch casts to; otherwise
        // the first ack throws ClassCastException.
        switch (mode) {
            case 0: {
                final Halo20SoundSetActivity activity = (Halo20SoundSetActivity) target;
                if (payload != null) {
                    HexUtils.bytesToHex(true, payload);
                    if (header.command == 0x0C) {
                        // The next three calls read lightMode, batteryLevel and charging from the
                        // activity, so they must run after the parse.
                        activity.parseDeviceStatus(true, payload);
                        activity.updateSoundItemText();
                        activity.lightSetView.changeColorMode(activity.lightMode, false);
                        activity.ivBattery.setBatteryLevel(activity.batteryLevel, activity.charging);
                    }
                }
                break;
            }
            default: {
                final SoundSetActivity activity = (SoundSetActivity) target;
                if (payload != null) {
                    HexUtils.bytesToHex(true, payload);
                    if (header.command == 0x0C) {
                        // The parse runs before refreshUi so the refresh sees the new status.
                        activity.parseDeviceStatus(payload);
                        activity.refreshUi();
                    }
                }
                break;
            }
        }
    }

}
