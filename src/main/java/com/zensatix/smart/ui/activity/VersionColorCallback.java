/*
 * Colours the left and right version labels on the device manager screen from acknowledgements for
 * command 12. The first payload byte picks the side and the second the state.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.R;

import command.CommandSender;
import packet.AckPacket;

public final class VersionColorCallback implements CommandSender.DeviceStateCallback {
    public final DeviceManagerActivity activity;

    public VersionColorCallback(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAck(AckPacket ackPacket) {
        DeviceManagerActivity managerActivity = this.activity;
        int commandId = ackPacket.header.command;
        byte[] payload = ackPacket.payload;
        if (payload != null) {
            if (commandId == 12) {
                byte side = payload[0];
                // State 0 gives the color_6d6d6d colour and any other state gives color_d5d5d5.
                // For example, a payload starting 1, 0 colours the right label with color_6d6d6d.
                if (payload[1] == 0) {
                    // A side value other than 0 or 1 leaves both labels unchanged.
                    if (side == 0) {
                        managerActivity.tvLeftVersion.setTextColor(managerActivity.getResources().getColor(R.color.color_6d6d6d));
                    } else if (side == 1) {
                        managerActivity.tvRightVersion.setTextColor(managerActivity.getResources().getColor(R.color.color_6d6d6d));
                    }
                } else if (side == 0) {
                    managerActivity.tvLeftVersion.setTextColor(managerActivity.getResources().getColor(R.color.color_d5d5d5));
                } else if (side == 1) {
                    managerActivity.tvRightVersion.setTextColor(managerActivity.getResources().getColor(R.color.color_d5d5d5));
                }
            }
        }

    }
}
