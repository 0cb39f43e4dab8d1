/*
 * Common base of the v3 packets. It holds vendor, header and payload, gives the id used to pair
 * responses with requests, and parses received bytes into the subclass that its type bits name.
 */
package packet;

import app.transport2.GaiaPacket;

/**
 * A GAIA v3 packet: vendor, command id (feature, type, command) and payload.
 */
public abstract class V3Packet extends GaiaPacket {
    public final CommandHeader header;
    public final byte[] payload;
    /** The payload, under the name some screens read. */
    public final byte[] data;

    public V3Packet(int vendor, CommandHeader header, byte[] payload) {
        super(vendor);
        this.header = header;
        // A null payload becomes an empty array. data points at the same array, so a change made
        // through one shows in the other.
        this.payload = payload != null ? payload : new byte[0];
        this.data = this.payload;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    public byte[] getData() {
        return payload;
    }

    /** Packets are paired with their request by feature and command, whatever their type. */
    @Override
    public int getId() {
        // The type bits are left out, so a command 0xFC02 and its response 0xFD02 both give id
        // 0xFC02.
        return (header.feature << 9) | header.command;
    }

    @Override
    public int getCommand() {
        return header.toCommandId();
    }

    /**
     * Builds the packet for a received message: 2 bytes vendor, 2 bytes command id, then the
     * payload. Returns null when the message is shorter than 4 bytes.
     */
    public static V3Packet fromBytes(byte[] data) {
        // Null or under 4 bytes returns null instead of throwing; callers must check.
        if (data == null || data.length < 4) {
            return null;
        }
        int vendor = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        CommandHeader header = new CommandHeader(((data[2] & 0xFF) << 8) | (data[3] & 0xFF));
        // The payload is copied, so the packet does not share the received buffer.
        byte[] payload = new byte[data.length - 4];
        System.arraycopy(data, 4, payload, 0, payload.length);
        switch (header.type) {
            case NOTIFICATION:
                return new AckPacket(vendor, header, payload);
            case RESPONSE:
                return new ResponsePacket(vendor, header, payload);
            case ERROR:
                return new ErrorPacket(vendor, header, payload);
            default:
                // The COMMAND type falls through to here and becomes a SendPacket.
                return new SendPacket(vendor, payload, header.feature, header.command);
        }
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : payload) {
            // Each byte is printed as two uppercase hex digits, read unsigned: -1 prints as FF.
            hex.append(String.format("%02X", b & 0xFF));
        }
        return getClass().getSimpleName() + "{vendor=" + String.format("%04X", vendor) + ", " + header + ", payload=" + hex + '}';
    }
}
