/*
 * Names the four values of the two type bits.
 */
package packet;

/**
 * The type bits of a GAIA v3 command id. V3Plugin dispatches on the ordinal: keep this order.
 */
public enum PacketType {
    COMMAND,
    NOTIFICATION,
    RESPONSE,
    ERROR;

    public static PacketType valueOf(int bits) {
        // Masking keeps any int within 0..3, so this never throws.
        return values()[bits & 0x03];
    }
}
