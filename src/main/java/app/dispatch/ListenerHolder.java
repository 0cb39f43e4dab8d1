/*
 * Base for listener holders; it keeps listeners in a copy-on-write list, so each iteration sees a
 * snapshot.
 */
package app.dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

import app.event.EventPayload;

public abstract class ListenerHolder<S extends EventPayload> {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

}
