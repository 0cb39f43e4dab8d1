/*
 * Carries a received response; the plugins fill in request before handing it to listeners.
 */
package packet;

/**
 * A GAIA v3 response to a command; request is the command it answers (null when unknown).
 */
public final class ResponsePacket extends V3Packet {
    /**
     * Mutable, since the matching request is found only after parsing.
     */
    public SendPacket request;

    public ResponsePacket(int vendor, CommandHeader header, byte[] payload) {
        super(vendor, header, payload);
    }
}
