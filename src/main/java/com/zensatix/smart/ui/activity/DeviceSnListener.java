/*
 * Updates the serial-number screen from device acknowledgements: for command 12 packets, the first
 * data byte picks the left or right serial label and the second byte decides whether that label is
 * shown.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import packet.AckPacket;
import command.CommandSender;

public final class DeviceSnListener implements CommandSender.DeviceStateCallback {
    public final DeviceSnActivity activity;

    @Override // protocol.CommandSender.DeviceStateCallback
    public final void onAck(AckPacket ackPacket) {
        final int i2 = DeviceSnActivity.DEFAULT_VALUE;
        final DeviceSnActivity deviceSnActivity = this.activity;
        deviceSnActivity.getClass();
        int i5 = ackPacket.header.command;
        byte[] bArr = ackPacket.data;
        // The data needs at least two bytes, and only null is checked. For example, data {1, 0}
        // shows tvRightSn and {0, 5} hides tvLeftSn with GONE (8). A first byte other than 0 or 1
        // changes nothing.
        if (bArr != null && i5 == 12) {
            byte b = bArr[0];
            int i10 = bArr[1] == 0 ? 1 : 0;
            if (b == 0) {
                TextView textView = deviceSnActivity.tvLeftSn;
                int i11 = 0;
                if (i10 == 0) {
                    i11 = 8;
                }
                textView.setVisibility(i11);
            } else if (b == 1) {
                TextView textView2 = deviceSnActivity.tvRightSn;
                int i12 = 0;
                if (i10 == 0) {
                    i12 = 8;
                }
                textView2.setVisibility(i12);
            }
        }
    }

    public DeviceSnListener(DeviceSnActivity deviceSnActivity) {
        this.activity = deviceSnActivity;
    }
}
