/*
 * Feeds status packets to the soundbar settings screen: a packet with a payload and command 12 is
 * applied to the activity and its UI refreshed, and every other packet is ignored.
 */
package com.zensatix.smart.ui.activity;

import app.ble.task.BleDevice;
import packet.AckPacket;

public final class SoundbarDataListener implements BleDevice.DeviceResponseListener {
    public final SoundbarSetActivity activity;

    public SoundbarDataListener(SoundbarSetActivity soundbarSetActivity) {
        this.activity = soundbarSetActivity;
    }

    @Override // app.ble.task.BleDevice.DeviceResponseListener
    public final void onPacketReceived(AckPacket commandResult) {
        SoundbarSetActivity soundbarSetActivity = this.activity;
        byte[] bArr = commandResult.payload;
        if (bArr != null && commandResult.header.command == 12) {
            // The status is applied before updateUi, so the refresh shows the new payload.
            soundbarSetActivity.applyStatus(bArr);
            soundbarSetActivity.updateUi();
        }
    }
}
