/*
 * The CONNECTION publisher: every subscriber with that key, such as a ConnectionStateListener,
 * gets its posts.
 */
package app.event;

/**
 * Publishes a link's connection state and errors to the CONNECTION listeners.
 */
public final class EventSubscriber extends Publisher {
    @Override
    public EventKey key() {
        return EventKey.CONNECTION;
    }
}
