package app.event;

/**
 * A GAIA subscriber: a listener that receives the publications of its key.
 */
public interface EventPayload {
    EventKey key();
}
