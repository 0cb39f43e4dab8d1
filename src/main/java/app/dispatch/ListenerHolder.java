package app.dispatch;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerHolder<S extends DispatchEvent> {
    /**
     * Iteration works on a snapshot, so listeners may be added or removed during dispatch.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

}
