/*
 * Carries one link's state to the CONNECTION subscribers: a Publisher calls accept once per
 * subscriber, and each call casts the subscriber to ConnectionListener and passes only the state,
 * not the link.
 */
package app.event;

import java.util.function.Consumer;

import app.bluetooth.ConnectionParams;
import app.bluetooth.ConnectionState;
import app.callback.ConnectionListener;

/**
 * A link's new connection state, delivered to each ConnectionListener.
 */
public final class ConnectionStateEvent implements Consumer {
    public final ConnectionParams link;
    public final ConnectionState state;

    public ConnectionStateEvent(ConnectionParams link, ConnectionState state) {
        this.link = link;
        this.state = state;
    }

    @Override
    public void accept(Object listener) {
        ((ConnectionListener) listener).onConnectionState(state);
    }
}
