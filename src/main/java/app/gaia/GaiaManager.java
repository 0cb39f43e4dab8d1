/*
 * Drives protocol version discovery over a classic client link and starts or stops the plugins in
 * PluginRegistry from the result. DbBridge connection and handover events set or clear the client
 * inside PacketTransport and start or stop GaiaRequester. The requester answers through the
 * ErrorCallback, which forwards the version or the error to the version and protocol notifiers.
 * Every callback here resets the same group of fields: retryCount, sender.connection, requester
 * and callbacks.
 */
package app.gaia;

import app.callback.ConnectionListener;
import app.callback.HandoverListener;
import app.transport.RfcommClient;
import app.transport.ClientHost;
import app.transport2.PacketTransport;
import app.gaia2.GaiaClientService;
import app.misc.DbBridge;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;

import android.util.Log;

import app.session.HandoverInfo;
import app.session.HandoverType;
import app.session.ProtocolKey;

import app.notify.ProtocolNotifier;
import app.notify.VersionNotifier;

import app.requests.ErrorCallback;
import app.requests.GaiaRequester;

public final class GaiaManager {
    /**
     * Zeroed on connect, disconnect and handover; after a successful fetch it holds the protocol
     * version, which is then 3 or higher.
     */
    public int retryCount = 0;
    public final PluginRegistry callbacks = new PluginRegistry();
    public final VersionNotifier versionListener = new VersionNotifier();
    public final ProtocolNotifier protocolListener = new ProtocolNotifier();
    public final DataDispatcher dataDispatcher = new DataDispatcher(this);
    public final PacketTransport sender;

    public final GaiaRequester requester;

    public GaiaManager(DbBridge dbBridge) {
        ConnectionListener connectionListener = new ConnectionListener() {
            @Override // app.callback.ConnectionListener
            public final int getPriority() {
                return 2;
            }

            @Override // app.callback.ConnectionListener
            public final void onConnectionState(ConnectionState connectionState) {
                // Ordinal 2 attaches the client and requests the version, ordinals 0 and 3 drop
                // into the reset below, and every other ordinal returns with no change.
                int ordinal = connectionState.ordinal();
                GaiaManager gaiaManagerImpl = GaiaManager.this;
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        gaiaManagerImpl.getClass();
                        // The transport queue's delegate must be a ClientHost here, or the cast
                        // throws ClassCastException.
                        ClientHost clientHost = (ClientHost) GaiaClientService.getTransportQueue().delegate;
                        RfcommClient client = clientHost.client;
                        PacketTransport packetTransport = gaiaManagerImpl.sender;
                        packetTransport.connection = client;
                        gaiaManagerImpl.retryCount = 0;
                        gaiaManagerImpl.requester.start();
                        return;
                    }
                    if (ordinal != 3) {
                        return;
                    }
                }
                // The client is dropped before the requester and plugins stop, so nothing further
                // goes out through PacketTransport on the old link.
                gaiaManagerImpl.retryCount = 0;
                gaiaManagerImpl.sender.connection = null;
                gaiaManagerImpl.requester.stop();
                gaiaManagerImpl.callbacks.stopAll();
            }

            @Override // app.callback.ConnectionListener
            public final void onError(ConnectionError connectionError) {
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {
            // Example: version 1 is passed to both listeners, then handled as NOT_SUPPORTED
            // through onError, and no plugin starts; version 4 sets retryCount to 4 and starts
            // every plugin.
            public final void onVersion(int version) {
                GaiaManager gaiaManagerImpl = GaiaManager.this;
                // The version request is done; V3 plugins need protocol version 3 or later.
                gaiaManagerImpl.requester.stop();
                gaiaManagerImpl.versionListener.notifyInfo(GaiaCommand.GAIA_VERSION, version);
                gaiaManagerImpl.protocolListener.notifyVersion(version);
                if (version < 3) {
                    onError(GaiaPayload.NOT_SUPPORTED);
                    return;
                }
                gaiaManagerImpl.retryCount = version;
                gaiaManagerImpl.callbacks.startAll();
            }

            // retryCount is left untouched here and no plugin is started.
            public final void onError(GaiaPayload gaiaPayload) {
                GaiaManager gaiaManagerImpl = GaiaManager.this;
                gaiaManagerImpl.getClass();
                Log.w("GaiaManagerImpl", "[onError] Not possible to discover API version as fetching the version resulted in error=" + gaiaPayload);
                GaiaRequester gaiaRequester = gaiaManagerImpl.requester;
                // The requester stops first; then the version listener and the protocol listener
                // are notified, in that order.
                gaiaRequester.stop();
                GaiaCommand gaiaCommand = GaiaCommand.GAIA_VERSION;
                gaiaManagerImpl.versionListener.notifyError(gaiaCommand, gaiaPayload);
                ProtocolKey protocolKey = ProtocolKey.PROTOCOL_VERSION;
                gaiaManagerImpl.protocolListener.notifyError(protocolKey, gaiaPayload);
            }
        };
        HandoverListener handoverListener = new HandoverListener() {
            @Override // app.callback.HandoverListener
            public final int getPriority() {
                return 2;
            }

            // Any handover first tears down exactly as a disconnect does; types other than DYNAMIC
            // leave the manager detached until the next connection event.
            @Override // app.callback.HandoverListener
            public final void onHandover(HandoverInfo handoverInfo) {
                GaiaManager gaiaManagerImpl = GaiaManager.this;
                gaiaManagerImpl.retryCount = 0;
                gaiaManagerImpl.sender.connection = null;
                gaiaManagerImpl.requester.stop();
                gaiaManagerImpl.callbacks.stopAll();
                // delaySeconds is turned into milliseconds, so a value of 2 waits 2000 ms before
                // the client is reattached.
                if (handoverInfo.type == HandoverType.DYNAMIC) {
                    // The follow-up takes the client back from the classic holder and asks for the
                    // protocol version again.
                    GaiaClientService.getTaskManager().schedule(() -> {
                        // The same ClientHost cast as on connect applies when the scheduled task
                        // runs.
                        gaiaManagerImpl.sender.connection = ((ClientHost) GaiaClientService.getTransportQueue().delegate).client;
                        gaiaManagerImpl.retryCount = 0;
                        gaiaManagerImpl.requester.start();
                    }, handoverInfo.delaySeconds * 1000L);
                }
            }
        };
        // Registration happens before sender and requester are created; the requester comes last
        // so it is tied to this callback and to the very PacketTransport the listeners update.
        dbBridge.register(this.versionListener);
        dbBridge.register(this.protocolListener);
        dbBridge.subscribe(connectionListener);
        dbBridge.subscribe(handoverListener);
        PacketTransport packetTransport = new PacketTransport(dbBridge);
        this.sender = packetTransport;
        this.requester = new GaiaRequester(errorCallback, packetTransport);
    }
}
