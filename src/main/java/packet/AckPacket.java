/*
 * Adds nothing to V3Packet; V3Packet.fromBytes builds it for the NOTIFICATION type.
 */
package packet;

/**
 * A GAIA v3 notification: state the device reports on its own.
 */
public final class AckPacket extends V3Packet {
    public AckPacket(int vendor, CommandHeader header, byte[] payload) {
        super(vendor, header, payload);
    }
}
