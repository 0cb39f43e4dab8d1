/*
 * Pairs a hash map of linked-list queues with the object callers must synchronize on before
 * touching the map.
 */
package app.util;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * A map of queues, used only while holding lock.
 */
public final class LockedMap<K, V> {
    public final Object lock = new Object();
    public final HashMap<K, LinkedList<V>> map = new HashMap<>();
}
