/*
 * Relays status acknowledgements to PL10SetActivity: for command 12 with a payload it parses the
 * bytes into the activity's state and then refreshes its controls; all other replies are ignored.
 */
package com.zensatix.smart.ui.activity;

import command.CommandSender;
import packet.AckPacket;

public final class PL10ResponseListener implements CommandSender.DeviceStateCallback {
    public final PL10SetActivity activity;

    public PL10ResponseListener(PL10SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAck(AckPacket response) {
        PL10SetActivity host = activity;
        byte[] payload = response.payload;
        if (payload == null) {
            return;
        }
        int command = response.header.command;
        if (command == 12) {
            // Parsing must come first, since refreshControls reads the state it fills in.
            host.parseStatus(payload);
            host.refreshControls();
        }
    }
}
