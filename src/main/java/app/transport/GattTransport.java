/*
 * Contract for a packet transport: send bytes, close, and report whether it is connected.
 */
package app.transport;

import app.transport2.PacketSendCallback;

public interface GattTransport {
    boolean send(byte[] data, boolean bMore, PacketSendCallback callback);

    void close();

    boolean isConnected();
}
