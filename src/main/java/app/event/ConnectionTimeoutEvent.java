/*
 * Carries one link's error to the CONNECTION subscribers: a Publisher calls accept once per
 * subscriber, which must be a ConnectionListener, and only the error reaches onError; the link
 * stays on the event.
 */
package app.event;

import java.util.function.Consumer;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import app.callback.ConnectionListener;

/**
 * A link's connection error, delivered to each ConnectionListener.
 */
public final class ConnectionTimeoutEvent implements Consumer {
    public final ConnectionParams link;
    public final ConnectionError error;

    public ConnectionTimeoutEvent(ConnectionParams link, ConnectionError error) {
        this.link = link;
        this.error = error;
    }

    @Override
    public void accept(Object listener) {
        ((ConnectionListener) listener).onError(error);
    }
}
