/*
 * Common base of GAIA subscribers: key picks the publisher that serves it. Publisher sends only
 * BACKGROUND to the task thread and every other priority value to the main thread.
 */
package app.event;

/**
 * A GAIA subscriber: a listener that receives the publications of its key.
 */
public interface EventPayload {
    /** Where the publications are delivered. */
    int MAIN_THREAD = 0;
    int BACKGROUND = 2;

    EventKey key();

    /** MAIN_THREAD (the default) for screens; BACKGROUND for the client's own listeners. */
    default int getPriority() {
        return MAIN_THREAD;
    }
}
