/*
 * Routes each message from the link by the state of its manager, which must be a GaiaGattManager
 * or a GaiaManager. Both kinds expose the same three fields, read afresh on every message.
 */
package app.gaia;

import app.layer.RawDataParser;
import app.transport2.GaiaPlugin;
import packet.DataPacket;

/**
 * Receives the messages of a GAIA link for its manager (GaiaManager or GaiaGattManager): while
 * the protocol version is unknown (0) they answer the version request, afterwards they go to the
 * plugins.
 */
public final class DataDispatcher implements RawDataParser {
    public final Object manager;

    public DataDispatcher(Object manager) {
        this.manager = manager;
    }

    @Override
    public void parse(byte[] data) {
        // retryCount is read here as the version: 0 sends the bytes to the requester as a
        // DataPacket, and any other value, e.g. 3, sends them to the plugin registry.
        int version;
        GaiaPlugin requester;
        PluginRegistry plugins;
        if (manager instanceof GaiaGattManager) {
            GaiaGattManager gattManager = (GaiaGattManager) manager;
            version = gattManager.retryCount;
            requester = gattManager.requester;
            plugins = gattManager.callbacks;
        } else {
            GaiaManager classicManager = (GaiaManager) manager;
            version = classicManager.retryCount;
            requester = classicManager.requester;
            plugins = classicManager.callbacks;
        }
        if (version == 0) {
            requester.onReceivePacket(new DataPacket(data));
        } else {
            plugins.onData(data);
        }
    }
}
