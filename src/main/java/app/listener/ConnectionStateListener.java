/*
 * Listens to the BLE link's state. As an EventPayload with the CONNECTION key and the default
 * MAIN_THREAD priority, it is called by Publisher on the main thread once GaiaClientService
 * exists.
 */
package app.listener;

import app.bluetooth.ConnectionState;
import app.event.EventKey;
import app.event.EventPayload;

/**
 * Listener of the custom-protocol BLE link (BleDevice): subscribed through BluetoothManager2 under
 * the CONNECTION key, told each state change and, when the link drops with an error, onReset.
 */
public interface ConnectionStateListener extends EventPayload {

    void onStateChanged(ConnectionState state);

    default void onReset() {
    }

    @Override
    default EventKey key() {
        return EventKey.CONNECTION;
    }
}
