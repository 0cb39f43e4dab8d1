/*
 * Drives protocol version discovery over a GATT connection and starts or stops the plugins in
 * PluginRegistry from the result. Connection and handover events from DbBridge attach or detach
 * the GattTransport held by GaiaSender and start or stop GaiaRequester. The requester reports back
 * through the ErrorCallback, whose onVersion and onError pass the result on to the version and
 * protocol notifiers. retryCount, sender.gaiaConnection, requester and callbacks are the shared
 * state that these callbacks reset together.
 */
package app.gaia;

import app.callback.ConnectionListener;
import app.callback.HandoverListener;
import app.transport.BleGattClient;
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

public final class GaiaGattManager {
    /**
     * Reset to 0 on every connect, disconnect and handover, and set to the discovered protocol
     * version once that version is 3 or more.
     */
    public int retryCount = 0;
    public final PluginRegistry callbacks = new PluginRegistry();
    public final VersionNotifier versionListener = new VersionNotifier();
    public final ProtocolNotifier protocolListener = new ProtocolNotifier();
    public final DataDispatcher dataDispatcher = new DataDispatcher(this);

    public final GaiaRequester requester;
    public final GaiaSender sender;

    public GaiaGattManager(DbBridge dbBridge) {
        ConnectionListener connectionListener = new ConnectionListener() {
            @Override // app.callback.ConnectionListener
            public final int getPriority() {
                return 2;
            }

            @Override // app.callback.ConnectionListener
            public final void onConnectionState(ConnectionState connectionState) {
                // Only ordinals 0, 2 and 3 act: 2 attaches the transport manager's current
                // connection and starts a version request, 0 and 3 fall through to the full reset
                // below, and any other ordinal is ignored.
                int ordinal = connectionState.ordinal();
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        gaiaGattManagerImpl.getClass();
                        BleGattClient connection = GaiaClientService.getTransportManager().connection;
                        GaiaSender gaiaSender = gaiaGattManagerImpl.sender;
                        gaiaSender.gaiaConnection = connection;
                        gaiaGattManagerImpl.retryCount = 0;
                        gaiaGattManagerImpl.requester.start();
                        return;
                    }
                    if (ordinal != 3) {
                        return;
                    }
                }
                // The connection is cleared before the requester and plugins stop, so
                // GaiaSender.send returns false from here on instead of reaching the old
                // connection.
                gaiaGattManagerImpl.retryCount = 0;
                gaiaGattManagerImpl.sender.gaiaConnection = null;
                gaiaGattManagerImpl.requester.stop();
                gaiaGattManagerImpl.callbacks.stopAll();
            }

            @Override // app.callback.ConnectionListener
            public final void onError(ConnectionError connectionError) {
            }
        };
        ErrorCallback errorCallback = new ErrorCallback() {
            // Example: version 2 notifies both listeners with 2 and then goes through onError with
            // NOT_SUPPORTED, so the listeners also get an error and plugins stay stopped; version
            // 3 stores 3 in retryCount and starts every plugin.
            public final void onVersion(int version) {
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                // The version request is done; V3 plugins need protocol version 3 or later.
                gaiaGattManagerImpl.requester.stop();
                gaiaGattManagerImpl.versionListener.notifyInfo(GaiaCommand.GAIA_VERSION, version);
                gaiaGattManagerImpl.protocolListener.notifyVersion(version);
                if (version < 3) {
                    onError(GaiaPayload.NOT_SUPPORTED);
                    return;
                }
                gaiaGattManagerImpl.retryCount = version;
                gaiaGattManagerImpl.callbacks.startAll();
            }

            // Plugins are not started on this path, and retryCount keeps whatever value it had.
            public final void onError(GaiaPayload gaiaPayload) {
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                gaiaGattManagerImpl.getClass();
                Log.w("GaiaManagerGattImpl", "[onError] Not possible to discover API version as fetching the version resulted in error=" + gaiaPayload);
                GaiaRequester gattRequester = gaiaGattManagerImpl.requester;
                // On a failed version fetch, the requester stops first; then the version listener
                // and the protocol listener are told, in that order.
                gattRequester.stop();
                GaiaCommand gaiaCommand = GaiaCommand.GAIA_VERSION;
                gaiaGattManagerImpl.versionListener.notifyError(gaiaCommand, gaiaPayload);
                ProtocolKey protocolKey = ProtocolKey.PROTOCOL_VERSION;
                gaiaGattManagerImpl.protocolListener.notifyError(protocolKey, gaiaPayload);
            }
        };
        HandoverListener handoverListener = new HandoverListener() {
            @Override // app.callback.HandoverListener
            public final int getPriority() {
                return 2;
            }

            // A handover of any type first detaches and stops everything, just like a disconnect;
            // other types than DYNAMIC stay idle until a later connection event.
            @Override // app.callback.HandoverListener
            public final void onHandover(HandoverInfo handoverInfo) {
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                gaiaGattManagerImpl.retryCount = 0;
                gaiaGattManagerImpl.sender.gaiaConnection = null;
                gaiaGattManagerImpl.requester.stop();
                gaiaGattManagerImpl.callbacks.stopAll();
                // The wait is delaySeconds in milliseconds, e.g. a value of 3 waits 3000 ms before
                // the connection is taken back.
                if (handoverInfo.type == HandoverType.DYNAMIC) {
                    // The follow-up takes the connection back from the GATT holder and asks for the
                    // protocol version again.
                    GaiaClientService.getTaskManager().schedule(() -> {
                        gaiaGattManagerImpl.sender.gaiaConnection = GaiaClientService.getTransportManager().connection;
                        gaiaGattManagerImpl.retryCount = 0;
                        gaiaGattManagerImpl.requester.start();
                    }, handoverInfo.delaySeconds * 1000L);
                }
            }
        };
        // The notifiers are registered and both listeners subscribed before sender and requester
        // exist; the requester is built last so it gets this manager's callback and the same
        // GaiaSender whose connection the listeners swap.
        dbBridge.register(this.versionListener);
        dbBridge.register(this.protocolListener);
        dbBridge.subscribe(connectionListener);
        dbBridge.subscribe(handoverListener);
        GaiaSender gaiaSender = new GaiaSender(dbBridge);
        this.sender = gaiaSender;
        this.requester = new GaiaRequester(errorCallback, gaiaSender);
    }
}
