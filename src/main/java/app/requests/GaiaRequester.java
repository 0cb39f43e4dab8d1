/*
 * GaiaPlugin that sends one version request as soon as it is started, then reports the reply, or a
 * failure to send, to its ErrorCallback. Packets other than the acknowledgement of that command
 * are ignored.
 */
package app.requests;

import app.gaia.GaiaPayload;
import app.transport2.GaiaPacket;
import app.transport2.GaiaPlugin;
import app.transport2.Transport;
import packet.DataPacket;

/**
 * Asks a newly connected device for its GAIA protocol version (Qualcomm vendor, command
 * GET_API_VERSION), in the v1/v2 format every GAIA device understands.
 */
public final class GaiaRequester extends GaiaPlugin {
    public static final int VENDOR_QUALCOMM = 0x000A;
    public static final int COMMAND_GET_API_VERSION = 0x0300;
    public final ErrorCallback callback;

    public GaiaRequester(ErrorCallback callback, Transport transport) {
        super(VENDOR_QUALCOMM, transport);
        this.callback = callback;
    }

    @Override
    public void onStarted() {
        // The request carries an empty payload.
        send(new DataPacket(VENDOR_QUALCOMM, COMMAND_GET_API_VERSION, new byte[0]));
    }

    @Override
    public void onStopped() {
    }

    @Override
    public long getTimeoutMillis() {
        // Allows ten seconds for the reply.
        return 10000;
    }

    /**
     * The acknowledgement holds a status byte (0 = success), the protocol version, then the API
     * version (major, minor).
     */
    @Override
    public void onPacketResponse(GaiaPacket packet, GaiaPacket request) {
        DataPacket response = (DataPacket) packet;
        if (response.getId() != COMMAND_GET_API_VERSION || !response.isAcknowledgement()) {
            return;
        }
        byte[] payload = response.payload;
        // Example: payload {0, 3} reports version 3; the mask turns a byte such as 0x83 into 131
        // rather than a negative number.
        if (payload.length >= 2 && payload[0] == 0) {
            callback.onVersion(payload[1] & 0xFF);
        } else {
            // A non-zero status, or a lone status byte with no version, counts as not supported;
            // only an empty payload counts as malformed.
            callback.onError(payload.length >= 1 ? GaiaPayload.NOT_SUPPORTED : GaiaPayload.MALFORMED_RESPONSE);
        }
    }

    @Override
    public void onSendFailed(GaiaPacket packet, GaiaPayload reason) {
        callback.onError(reason);
    }
}
