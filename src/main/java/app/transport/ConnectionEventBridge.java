package app.transport;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.event.ConnectionStateEvent;
import app.event.ConnectionTimeoutEvent;

/**
 * A concrete ConnectionListener implementation. Instances of this class are given to the
 * corresponding BleGattClient to handle any event that happen to the BleGattClient.
 */
public final class ConnectionEventBridge implements ConnectionListener {
    /**
     * Reference to the holder which owns this listener.
     */
    public final TransportHolder owner;

    /**
     * The unique identifier of the link under question.
     */
    public final ConnectionParams link;

    public ConnectionEventBridge(TransportHolder owner, ConnectionParams link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        // The event is posted rather than handled inline; link goes with it so the receiver can
        // tell which connection changed.
        owner.callbacks.post(new ConnectionStateEvent(link, state));
    }

    @Override
    public void onError(ConnectionError error) {
        // Every error, including a dropped link, is posted as a ConnectionTimeoutEvent.
        owner.callbacks.post(new ConnectionTimeoutEvent(link, error));
    }
}
