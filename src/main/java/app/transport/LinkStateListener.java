/*
 * Two callbacks, one for every state transition and one for failures, which RfcommClient reports
 * after moving to DISCONNECTED.
 */
package app.transport;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;

/**
 * Told by an RfcommClient when its state changes or its link fails.
 */
public interface LinkStateListener {
    void onStateChanged(ConnectionState state);

    void onError(ConnectionError error);
}
