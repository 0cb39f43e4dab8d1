/*
 * Builds an outgoing command whose type is always COMMAND.
 */
package packet;

/**
 * A GAIA v3 command sent to the device.
 */
public final class SendPacket extends V3Packet {
    /**
     * Kept apart from the header so readers of request.command need not go through the header.
     */
    public final int command;

    public SendPacket(int vendor, int feature, int command) {
        this(vendor, new byte[0], feature, command);
    }

    public SendPacket(int vendor, byte[] payload, int feature, int command) {
        super(vendor, new CommandHeader(feature, PacketType.COMMAND, command), payload);
        this.command = command;
    }
}
