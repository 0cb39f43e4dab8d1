package app.transport;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;

/**
 * BleGattClient calls onStateChanged while holding its own lock, so implementations should return
 * quickly.
 */
public interface ConnectionListener {

    /**
     * Called by the GattClient when its ConnectionState changes.
     *
     * @param state The new {@link ConnectionState} of the GattClient.
     */
    void onStateChanged(ConnectionState state);

    void onError(ConnectionError error);
}
