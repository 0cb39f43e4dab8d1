package com.zensatix.smart.ui.activity;

import device.PL10Manager;
import protocol.AckPacket;

/**
 * Only command 12 is handled, and a null payload is ignored.
 */
public final class PL10ResponseListener implements PL10Manager.PL10StateCallback {
    public final PL10SetActivity activity;

    public PL10ResponseListener(PL10SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(AckPacket response) {
        PL10SetActivity host = activity;
        byte[] payload = response.payload;
        if (payload == null) {
            return;
        }
        int command = response.header.command;
        if (command == 12) {
            // Parsing runs first so refreshControls reads the new state.
            host.parseStatus(payload);
            host.refreshControls();
        }
    }
}
