/*
 * Routes watch events to listeners: each listener maps to an EnumSet of the types it wants, and a
 * post reaches every listener whose set holds the event, always on the main thread.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The watch event bus: listeners register for some EventTypes, and post hands an event to each
 * listener registered for it, on the main thread (at once when posted there, else through the main
 * looper).
 */
public final class BleEventDispatcher {
    private static BleEventDispatcher instance;

    /**
     * LinkedHashMap keeps registration order, so listeners receive an event in the order they
     * first registered.
     */
    private final Map<DeviceEventListener, Set<EventType>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized BleEventDispatcher getInstance() {
        if (instance == null) {
            instance = new BleEventDispatcher();
        }
        return instance;
    }

    /** Registering again adds the new types to the listener's earlier ones. */
    public synchronized void register(DeviceEventListener listener, EventType... types) {
        Set<EventType> set = listeners.get(listener);
        if (set == null) {
            set = EnumSet.noneOf(EventType.class);
            listeners.put(listener, set);
        }
        for (EventType type : types) {
            set.add(type);
        }
    }

    public synchronized void unregister(DeviceEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * On the main thread, every listener has run before post returns; from a worker thread post
     * returns at once and the selection is made later, so a listener unregistered in between
     * misses the event.
     */
    public void post(EventType event, String mac, Object... args) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, mac, args);
        } else {
            mainHandler.post(() -> deliver(event, mac, args));
        }
    }

    private void deliver(EventType event, String mac, Object... args) {
        List<DeviceEventListener> targets = new ArrayList<>();
        // Targets are copied under the lock and called outside it, so a listener may register or
        // unregister from onEvent without changing this loop.
        synchronized (this) {
            for (Map.Entry<DeviceEventListener, Set<EventType>> e : listeners.entrySet()) {
                if (e.getValue().contains(event)) {
                    targets.add(e.getKey());
                }
            }
        }
        for (DeviceEventListener listener : targets) {
            listener.onEvent(event, mac, args);
        }
    }
}
