/*
 * Delivers an event to each subscriber, choosing the thread per subscriber. Iteration uses the
 * CopyOnWriteArrayList's snapshot, so changes to the list during a post take effect only for later
 * posts.
 */
package app.event;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.gaia2.GaiaClientService;

/**
 * A GAIA publisher. The publication manager fills subscribers with the listeners of the same key;
 * post hands an event to each of them, on the thread each asks for.
 */
public abstract class Publisher {
    public final CopyOnWriteArrayList subscribers = new CopyOnWriteArrayList();

    public abstract EventKey key();

    public final void post(Consumer event) {
        for (Object subscriber : subscribers) {
            // Before GaiaClientService exists, events run inline on the posting thread; afterwards
            // each subscriber must be an EventPayload or the cast fails.
            if (GaiaClientService.instance == null) {
                event.accept(subscriber);
            } else if (((EventPayload) subscriber).getPriority() == EventPayload.BACKGROUND) {
                GaiaClientService.getTaskManager().post(() -> event.accept(subscriber));
            } else {
                GaiaClientService.getTaskManager().runOnMain(() -> event.accept(subscriber));
            }
        }
    }
}
