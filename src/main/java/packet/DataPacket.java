/*
 * Wraps a pre-v3 message. The acknowledgement flag lives in the command's top bit, and getId
 * strips it.
 */
package packet;

import app.transport2.GaiaPacket;

/**
 * A GAIA v1/v2 packet: vendor, 16-bit command (bit 15 set on acknowledgements) and payload. It is
 * used before the protocol version is known.
 */
public final class DataPacket extends GaiaPacket {
    public static final int ACK_MASK = 0x8000;
    public final int command;
    public final byte[] payload;

    public DataPacket(int vendor, int command, byte[] payload) {
        super(vendor);
        this.command = command;
        // A null payload becomes an empty array, so getPayload never returns null.
        this.payload = payload != null ? payload : new byte[0];
    }

    /** Reads a received message: 2 bytes vendor, 2 bytes command, then the payload. */
    public DataPacket(byte[] data) {
        // Needs at least 4 bytes; shorter arrays make the index reads throw.
        this(((data[0] & 0xFF) << 8) | (data[1] & 0xFF), ((data[2] & 0xFF) << 8) | (data[3] & 0xFF), java.util.Arrays.copyOfRange(data, 4, data.length));
    }

    public boolean isAcknowledgement() {
        return (command & ACK_MASK) != 0;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int getId() {
        // Command 0x8002 is an acknowledgement with id 0x0002, the same id as the command it
        // answers.
        return command & ~ACK_MASK;
    }

    @Override
    public int getCommand() {
        return command;
    }
}
