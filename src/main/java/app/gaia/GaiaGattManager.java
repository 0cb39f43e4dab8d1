package app.gaia;

import app.callback.ConnectionListener;
import app.callback.HandoverListener;
import app.transport.BleGattClient;
import app.transport.GattClientHost;
import app.gaia2.GaiaClientService;
import app.misc.DbBridge;
import app.base.ResultDispatcher;
import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;

import android.util.Log;

import androidx.appcompat.app.z_2;
import androidx.appcompat.widget.k1_2;

import app.protocol.GaiaCommand;
import app.protocol.GaiaPayload;

import app.session.HandoverInfo;
import app.session.HandoverType;
import app.session.ProtocolKey;

import app.notify.ProtocolNotifier;
import app.notify.VersionNotifier;

import app.requests.GattErrorCallback;
import app.requests.GattRequester;

/**
 * Follows the GATT link for GAIA: on connect, it hands the current BLE client to the sender and
 * starts the requester; on disconnect or handover, it clears them.
 */
public final class GaiaGattManager {
    public int retryCount = 0;
    public final z_2 callbacks = new z_2(4);
    public final VersionNotifier versionListener = new VersionNotifier();
    public final ProtocolNotifier protocolListener = new ProtocolNotifier();
    public final ResultDispatcher timeoutRunnable = new ResultDispatcher(20, this);

    public final GattRequester requester;
    public final GaiaSender sender;

    public GaiaGattManager(DbBridge dbBridge) {
        ConnectionListener connectionListener = new ConnectionListener() {
            @Override // app.callback.ConnectionListener
            public final int getPriority() {
                return 2;
            }

            @Override // app.callback.ConnectionListener
            public final void onConnectionState(ConnectionState connectionState) {
                // Depends on ConnectionState declaration order: ordinal 2 wires up the connection,
                // 0 and 3 reset it, and every other ordinal is ignored. Reordering the enum
                // changes this behaviour.
                int ordinal = connectionState.ordinal();
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                if (ordinal != 0) {
                    if (ordinal == 2) {
                        gaiaGattManagerImpl.getClass();
                        // The connection is read from the shared GATT holder when the event
                        // arrives, not passed in with the event.
                        GattClientHost clientHost = (GattClientHost) GaiaClientService.getGattHolder().value;
                        BleGattClient connection = clientHost.connection;
                        GaiaSender gaiaSender = gaiaGattManagerImpl.sender;
                        gaiaSender.gaiaConnection = connection;
                        // Zeroed before the requester starts, so each new link begins with a fresh
                        // retry count.
                        gaiaGattManagerImpl.retryCount = 0;
                        gaiaGattManagerImpl.requester.start();
                        return;
                    }
                    if (ordinal != 3) {
                        return;
                    }
                }
                // Once the sender's connection is cleared, its send and isConnected return false
                // until the next connect.
                gaiaGattManagerImpl.retryCount = 0;
                gaiaGattManagerImpl.sender.gaiaConnection = null;
                gaiaGattManagerImpl.callbacks.d();
            }

            @Override // app.callback.ConnectionListener
            public final void onError(ConnectionError connectionError) {
            }
        };
        GattErrorCallback errorCallback = new GattErrorCallback() {
            public final void onError(GaiaPayload gaiaPayload) {
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                gaiaGattManagerImpl.getClass();
                Log.w("GaiaManagerGattImpl", "[onError] Not possible to discover API version as fetching the version resulted in error=" + gaiaPayload);
                GattRequester gattRequester = gaiaGattManagerImpl.requester;
                // On a failed version fetch, the requester sends its error packet first; then the
                // version listener and the protocol listener are told, in that order.
                gattRequester.sendErrorPacket();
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

            @Override // app.callback.HandoverListener
            public final void onHandover(HandoverInfo handoverInfo) {
                GaiaGattManager gaiaGattManagerImpl = GaiaGattManager.this;
                gaiaGattManagerImpl.retryCount = 0;
                gaiaGattManagerImpl.sender.gaiaConnection = null;
                gaiaGattManagerImpl.callbacks.d();
                // A handover always resets like a disconnect. Only a DYNAMIC handover schedules a
                // follow-up, after delaySeconds converted to milliseconds, e.g. 3 s gives 3000 ms.
                if (handoverInfo.type == HandoverType.DYNAMIC) {
                    GaiaClientService.getTaskManager().schedule(new k1_2(13, this), handoverInfo.delaySeconds * 1000L);
                }
            }
        };
        dbBridge.register(this.versionListener);
        dbBridge.register(this.protocolListener);
        dbBridge.subscribe(connectionListener);
        dbBridge.subscribe(handoverListener);
        // The sender is built first because the requester wraps it, and the error callback is
        // passed in so failures reach this manager's listeners.
        GaiaSender gaiaSender = new GaiaSender(dbBridge);
        this.sender = gaiaSender;
        this.requester = new GattRequester(gaiaSender, errorCallback);
    }
}
