/*
 * Base class for feature-scoped plugins on a transport: it passes vendor 0x1d to GaiaPlugin, tags
 * each outgoing SendPacket with its vendor and feature, and routes each incoming response to one
 * of three abstract callbacks. Received packets that are not V3Packet, or whose header feature
 * differs from this plugin's, are logged and dropped. Otherwise the header type's ordinal picks
 * acknowledgement, response or error handling, and the sent packet is passed along when it was a
 * SendPacket.
 */
package app.protocol.v3;

import android.util.Log;

import packet.AckPacket;
import packet.CommandHeader;
import packet.ErrorPacket;
import packet.ResponsePacket;
import packet.SendPacket;
import packet.V3Packet;

import app.transport2.GaiaPacket;
import app.transport2.GaiaPlugin;
import app.transport2.Transport;

public abstract class V3Plugin extends GaiaPlugin {
    /**
     * Feature number written into every packet built by send and compared against the header of
     * each received packet.
     */
    public final int feature;

    public V3Plugin(int feature, Transport transport) {
        super(0x1d, transport);
        this.feature = feature;
    }

    public final void send(int command) {
        send(new SendPacket(this.vendor, this.feature, command));
    }

    public final void send(int command, byte[] payload) {
        // This constructor takes the payload before feature and command, unlike the no-payload
        // form above.
        send(new SendPacket(this.vendor, payload, this.feature, command));
    }

    @Override
    public final long getTimeoutMillis() {
        // Fixed 10-second timeout; the method is final, so subclasses cannot change it.
        return 10000;
    }

    @Override
    public final void onPacketResponse(GaiaPacket packet, GaiaPacket sentPacket) {
        if (packet instanceof V3Packet) {
            CommandHeader header = ((V3Packet) packet).header;
            // Null when the sent packet was not a SendPacket, so the response and error callbacks
            // must accept a null sendPacket.
            SendPacket sentPacket2 = sentPacket instanceof SendPacket ? (SendPacket) sentPacket : null;
            if (header.feature != this.feature) {
                Log.w("V3Plugin", String.format("[onPacketReceived] packet received with feature=%1$s for plugin with feature=%2$s", new Object[]{Integer.valueOf(header.feature), Integer.valueOf(this.feature)}));
                return;
            }
            // Dispatch is by enum ordinal, so reordering the header type's constants would change
            // which handler runs; ordinal 0 and anything above 3 fall to default and are ignored.
            switch (header.type.ordinal()) {
                case 1:
                    onAckPacket((AckPacket) packet);
                    return;
                case 2:
                    onResponsePacket((ResponsePacket) packet, sentPacket2);
                    return;
                case 3:
                    ErrorPacket errorPacket = (ErrorPacket) packet;
                    // Every error is logged here before the subclass handles it.
                    Log.w("V3Plugin", String.format("[onPacketReceived->ERROR] error received: feature=%1$d, command=%2$d, status=%3$s, value=%4$d", new Object[]{Integer.valueOf(errorPacket.header.feature), Integer.valueOf(errorPacket.header.command), errorPacket.status, Integer.valueOf(errorPacket.value)}));
                    onErrorPacket(errorPacket, sentPacket2);
                    return;
                default:
                    return;
            }
        }
        // Reached only for non-V3 packets, because every branch for a V3 packet returns.
        Log.w("V3Plugin", "[onPacketReceived] Unexpected non v3 packet for feature=" + this.feature);
    }

    public abstract void onAckPacket(AckPacket ackPacket);

    public abstract void onErrorPacket(ErrorPacket errorPacket, SendPacket sendPacket);

    public abstract void onResponsePacket(ResponsePacket responsePacket, SendPacket sendPacket);
}
