/*
 * Transport that frames each message and writes it through whichever RfcommClient is currently
 * set; with none set, send and isConnected report failure and disconnect does nothing. The
 * DbBridge constructor argument is not kept.
 */
package app.transport2;

import app.misc.DbBridge;
import app.transport.RfcommClient;

/**
 * Transport of the classic (RFCOMM) GAIA link: each message goes out in a GAIA frame (start byte
 * 0xFF, version, flags, payload length, then the message). connection is set and cleared by
 * GaiaManager.
 */
public final class PacketTransport implements Transport {
    public static final int FRAME_VERSION = 0x03;
    public RfcommClient connection;

    public PacketTransport(DbBridge dbBridge) {
    }

    @Override
    public boolean send(byte[] data, boolean emergency, PacketSendCallback linkListener) {
        // Reading connection once into a local keeps a concurrent change from swapping clients in
        // the middle of a send.
        RfcommClient client = this.connection;
        if (client == null || !client.isConnected()) {
            return false;
        }
        // The length byte counts the payload only, not the 4 bytes of vendor and command.
        byte[] frame = new byte[data.length + 4];
        frame[0] = (byte) 0xFF;
        frame[1] = FRAME_VERSION;
        frame[2] = 0x00;
        // Example: a 10-byte message (4 bytes of vendor and command plus 6 of payload) gives a
        // 14-byte frame whose length byte is 6.
        frame[3] = (byte) (data.length - 4);
        System.arraycopy(data, 0, frame, 4, data.length);
        if (!client.write(frame)) {
            // A failed write skips the listener, so nothing that waits on this frame goes on.
            return false;
        }
        // The frame has left: the listener goes on with what depends on it (the next upload packet).
        if (linkListener != null) {
            linkListener.onClosed();
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        RfcommClient client = this.connection;
        return client != null && client.isConnected();
    }

    @Override
    public void disconnect() {
        RfcommClient client = this.connection;
        if (client != null) {
            client.disconnect();
        }
    }
}
