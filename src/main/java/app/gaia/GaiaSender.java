/*
 * Adapts the GattTransport assigned to gaiaConnection to the Transport interface used by
 * GaiaRequester. Each call reads the field at call time, so it acts on whatever connection was set
 * last. The constructor subscribes a transport-info listener and a connection listener to
 * DbBridge; the only visible effect between them is a warning logged for versions above 4.
 */
package app.gaia;

import app.callback.ConnectionListener;
import app.callback.TransportInfoListener;
import app.misc.DbBridge;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.transport.GattTransport;
import app.transport2.PacketSendCallback;
import app.transport2.Transport;

import android.util.Log;

public final class GaiaSender implements Transport {
    /**
     * Assigned and cleared from outside on connect, disconnect and handover; this class never sets
     * it.
     */
    public GattTransport gaiaConnection;

    public GaiaSender(DbBridge dbBridge) {
        TransportInfoListener transportInfoListener = new TransportInfoListener() {
            @Override // app.callback.TransportInfoListener
            public final void onTransportInfo(Object obj) {
                if (obj == null) {
                    GaiaSender.this.getClass();
                }
            }

            @Override // app.callback.TransportInfoListener
            public final void onTransportTime(long version) {
                // Example: 5 logs a warning and returns, while 4 or less passes without logging.
                if (version > 4) {
                    Log.w("GaiaSenderWrapper", "[ProtocolSubscriber->onProtocolVersion] unsupported version: " + version);
                    return;
                }
                GaiaSender.this.getClass();
            }

            @Override // app.callback.TransportInfoListener
            public final int getPriority() {
                return 2;
            }
        };
        ConnectionListener connectionListener = new ConnectionListener() {
            @Override // app.callback.ConnectionListener
            public final int getPriority() {
                return 2;
            }

            @Override // app.callback.ConnectionListener
            public final void onConnectionState(ConnectionState connectionState) {
                if (connectionState != ConnectionState.CONNECTED) {
                    GaiaSender.this.getClass();
                }
            }

            @Override // app.callback.ConnectionListener
            public final void onError(ConnectionError connectionError) {
            }
        };
        dbBridge.subscribe(transportInfoListener);
        dbBridge.subscribe(connectionListener);
    }

    @Override // app.transport2.Transport
    public final boolean send(byte[] data, boolean flag, PacketSendCallback packetSendCallback) {
        GattTransport connection = this.gaiaConnection;
        return connection != null && connection.isConnected() && this.gaiaConnection.send(data, flag, packetSendCallback);
    }

    @Override // app.transport2.Transport
    public final void disconnect() {
        GattTransport connection = this.gaiaConnection;
        if (connection != null) {
            connection.close();
        }
    }

    @Override // app.transport2.Transport
    public final boolean isConnected() {
        GattTransport connection = this.gaiaConnection;
        return connection != null && connection.isConnected();
    }
}
