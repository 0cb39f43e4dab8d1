/*
 * Shows or hides the left and right MAC address labels on the device info screen from
 * acknowledgements for command 12.
 */
package com.zensatix.smart.ui.activity;

import command.CommandSender;
import packet.AckPacket;

public final class MacVisibilityCallback implements CommandSender.DeviceStateCallback {
    public final DeviceInfoActivity activity;

    public MacVisibilityCallback(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAck(AckPacket ackPacket) {
        DeviceInfoActivity infoActivity = this.activity;
        int commandId = ackPacket.header.command;
        byte[] payload = ackPacket.payload;
        if (payload != null) {
            if (commandId == 12) {
                // The first byte names the side (0 left, 1 right) and the second the state, so the
                // payload needs at least two bytes.
                byte side = payload[0];
                byte state = payload[1];
                if (side == 0) {
                    // State 0 shows the label (VISIBLE, 0) and any other state hides it (GONE, 8).
                    infoActivity.tvLeftMac.setVisibility(state == 0 ? 0 : 8);
                } else if (side == 1) {
                    infoActivity.tvRightMac.setVisibility(state == 0 ? 0 : 8);
                }
            }
        }

    }
}
