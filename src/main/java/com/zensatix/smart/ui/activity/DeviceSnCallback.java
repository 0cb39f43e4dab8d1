/*
 * Turns a serial number response into left and right earbud serials, shows them on the device
 * screen and stores them under "left_sn" and "right_sn". The payload is read as text holding two
 * 17-character serials back to back. A response with another command, no payload, or fewer than 34
 * bytes is ignored.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.utils.PreferenceHelper;

import command.CommandSender;
import packet.ResponsePacket;

public final class DeviceSnCallback implements CommandSender.ControllerListener {
    public final DeviceSnActivity activity;

    public DeviceSnCallback(DeviceSnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket responsePacket) {
        DeviceSnActivity snActivity = this.activity;
        byte[] payload = responsePacket.payload;
        // A length of more than 33 gives the 34 characters that the two substrings read.
        if (payload != null && responsePacket.header.command == 20 && payload.length > 33) {
            String content = new String(payload);
            // Characters 0 to 16 form the first serial and 17 to 33 the second; anything past
            // index 33 is ignored.
            String firstSn = content.substring(0, 17);
            String secondSn = content.substring(17, 34);
            // the last character of each serial number marks the earbud side
            String firstSide = content.substring(16, 17);
            String secondSide = secondSn.substring(secondSn.length() - 1);
            // A first serial marked L fills both the left and right fields, one marked R fills
            // only the right, and any other mark is skipped.
            if (!"L".equals(firstSide)) {
                if ("R".equals(firstSide)) {
                    snActivity.tvRightSn.setText(firstSn);
                    PreferenceHelper.putValue(snActivity.activity, "right_sn", firstSn);
                }
            } else {
                snActivity.tvLeftSn.setText(firstSn);
                PreferenceHelper.putValue(snActivity.activity, "left_sn", firstSn);
                snActivity.tvRightSn.setText(firstSn);
                PreferenceHelper.putValue(snActivity.activity, "right_sn", firstSn);
            }

            // The second serial is applied after the first, so for any side it names, the second
            // serial is what stays shown and stored.
            if ("L".equals(secondSide)) {
                snActivity.tvLeftSn.setText(secondSn);
                PreferenceHelper.putValue(snActivity.activity, "left_sn", secondSn);
            } else if ("R".equals(secondSide)) {
                snActivity.tvRightSn.setText(secondSn);
                PreferenceHelper.putValue(snActivity.activity, "right_sn", secondSn);
            }
        }

    }
}
