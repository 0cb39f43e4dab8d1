/*
 * Carrier for a reconnection request whose only state is a weak reference to a ConnectionListener,
 * so whoever delivers to it must check get() for null first.
 */
package app.messaging;

import java.lang.ref.WeakReference;

/**
 * Holds the listener of a reconnection weakly, so a screen that went away is not kept alive by a
 * pending reconnect; its errors are delivered only while it lives.
 */
public final class ReconnectHolder {
    public final WeakReference<ConnectionListener> listenerRef;

    public ReconnectHolder(ConnectionListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
