/*
 * Registry that maps each event key to its publisher and subscriber lists. HashMap and ArrayList
 * are unsynchronized, so callers hold lock around getEntry and around any access to the lists.
 */
package app.publication.store;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.EventKey;

/**
 * The publishers and subscribers of each key, guarded by lock.
 */
public final class PublicationStore {
    public final Object lock = new Object();
    public final HashMap<EventKey, Pair<List, List>> entries = new HashMap<>();

    /** The (publishers, subscribers) pair of the key, created empty on first use. */
    public Pair<List, List> getEntry(EventKey key) {
        Pair<List, List> entry = entries.get(key);
        if (entry == null) {
            entry = new Pair<>(new ArrayList(), new ArrayList());
            // Storing the new pair means that later lookups of the key share the same two lists.
            entries.put(key, entry);
        }
        return entry;
    }
}
