/*
 * Decodes the two status bytes of an error response at construction.
 */
package packet;

/**
 * A GAIA v3 error response: status is the first payload byte, value the second (or -1).
 */
public final class ErrorPacket extends V3Packet {
    public final int status;
    public final int value;

    public ErrorPacket(int vendor, CommandHeader header, byte[] payload) {
        super(vendor, header, payload);
        // Bytes are read unsigned, so 0xFF gives 255, and -1 only means the byte is missing.
        this.status = this.payload.length > 0 ? this.payload[0] & 0xFF : -1;
        this.value = this.payload.length > 1 ? this.payload[1] & 0xFF : -1;
    }
}
