/*
 * Wraps one untyped delegate whose kind the constructor picks. Each method casts it to
 * SQLiteStatement, List, ThreadPoolExecutor-backed pool or PublicationStore, so it only works when
 * the delegate has that type and otherwise throws ClassCastException. The int constructor builds a
 * PublicationStore for mode 2 and a 20-thread pool for any other mode. The four subscription
 * methods keep a publisher/subscriber registry under the store's lock, copying each subscriber
 * into the subscriber list of every publisher with the same key.
 */
package app.misc;

import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.event.EventKey;
import app.event.EventPayload;
import app.event.Publisher;
import app.publication.store.PublicationStore;
import android.util.Pair;

public final class DbBridge {
    public static DbBridge instance;
    public final Object delegate;

    public DbBridge(Object delegate) {
        this.delegate = delegate;
    }

    public static synchronized DbBridge getInstance() {
        if (instance == null) {
            // The int literal picks the int constructor over the Object one, so the singleton's
            // delegate is the fixed thread pool, not a store.
            instance = new DbBridge(0);
        }
        return instance;
    }

    public static ThreadPoolExecutor newExecutor() {
        // Zero core threads, an unbounded maximum and a SynchronousQueue mean each task that finds
        // no idle thread starts a new one; idle threads end after 60 seconds. Each call builds a
        // separate executor.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue());
    }

    private ThreadPoolExecutor executor;

    /** The shared background executor of the singleton (BleManager runs its database work on it). */
    public final synchronized ThreadPoolExecutor getExecutor() {
        // Created lazily under the instance lock, so one DbBridge hands out a single shared
        // executor.
        if (executor == null) {
            executor = newExecutor();
        }
        return executor;
    }

    /**
     * SQLiteStatement bind indexes start at 1.
     */
    public final void a(int i, String s) {
        ((SQLiteStatement) delegate).bindString(i, s);
    }

    public final int size() {
        return ((List) delegate).size();
    }

    public final void c(int i, long l) {
        ((SQLiteStatement) delegate).bindLong(i, l);
    }

    public final void close() {
        ((SQLiteStatement) delegate).close();
    }

    /**
     * The value comes before the index here, unlike c.
     */
    public final void d(double d, int i) {
        ((SQLiteStatement) delegate).bindDouble(i, d);
    }

    public final void e() {
        ((SQLiteStatement) delegate).clearBindings();
    }

    public final void execute() {
        ((SQLiteStatement) delegate).execute();
    }

    public final Object f() {
        return (SQLiteStatement) delegate;
    }

    /**
     * Returns the row ID of the inserted row, or -1 if the insert failed.
     */
    public final long h() {
        return ((SQLiteStatement) delegate).executeInsert();
    }

    /**
     * Adds the publisher to its key's publisher list, then attaches every subscriber already
     * waiting on that key. The contains check keeps each subscriber from being added twice.
     */
    public final void register(Publisher publisher) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            Pair entry = store.getEntry(publisher.key());
            List publishers = (List) entry.first;
            // Either half of the entry may be null, and that half is then skipped.
            if (publishers != null) {
                publishers.add(publisher);
            }
            List subscribers = (List) entry.second;
            if (subscribers != null) {
                for (EventPayload subscriber : (List<EventPayload>) subscribers) {
                    CopyOnWriteArrayList publisherSubscribers = publisher.subscribers;
                    if (!publisherSubscribers.contains(subscriber)) {
                        publisherSubscribers.add(subscriber);
                    }
                }
            }
        }
    }

    /**
     * Attaches the subscriber to every publisher already registered under its key, then records it
     * in the key's subscriber list so later publishers pick it up in register.
     */
    public final void subscribe(EventPayload subscriber) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            Pair entry = store.getEntry(subscriber.key());
            List publishers = (List) entry.first;
            List subscribers = (List) entry.second;
            if (publishers != null) {
                for (Publisher publisher : (List<Publisher>) publishers) {
                    CopyOnWriteArrayList publisherSubscribers = publisher.subscribers;
                    if (!publisherSubscribers.contains(subscriber)) {
                        publisherSubscribers.add(subscriber);
                    }
                }
            }
            // The contains check makes repeated subscribe calls add the subscriber only once.
            if (subscribers != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public final void unregister(Publisher publisher) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            // The publisher's subscribers are cleared first, even when its key turns out to be
            // unknown and only a warning is logged.
            publisher.subscribers.clear();
            if (!store.entries.containsKey(publisher.key())) {
                Log.w("PublicationManagerImpl", "[unregister] called with unregistered subscription");
            } else {
                EventKey subscription = publisher.key();
                Pair entry = store.entries.getOrDefault(subscription, null);
                // This runs only when the key exists but maps to null. That entry is then replaced
                // by an empty pair, so the removal below finds a list.
                if (entry == null) {
                    entry = new Pair<>(new ArrayList<>(), new ArrayList<>());
                    store.entries.put(subscription, entry);
                }
                List publishers = (List) entry.first;
                if (publishers != null) {
                    publishers.remove(publisher);
                }
            }
        }
    }

    /**
     * Detaches the subscriber from every publisher under its key and from the key's subscriber
     * list. An unknown key only logs a warning.
     */
    public final void unsubscribe(EventPayload subscriber) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            if (!store.entries.containsKey(subscriber.key())) {
                Log.w("PublicationManagerImpl", "[unsubscribe] called with unregistered subscription");
            } else {
                Pair entry = store.getEntry(subscriber.key());
                List publishers = (List) entry.first;
                List subscribers = (List) entry.second;
                if (publishers != null) {
                    for (Publisher publisher : (List<Publisher>) publishers) {
                        publisher.subscribers.remove(subscriber);
                    }
                }
                if (subscribers != null) {
                    subscribers.remove(subscriber);
                }
            }
        }
    }

    public DbBridge(int mode) {
        // Mode 2 gives the publication store, and every other value gives a 20-thread fixed pool.
        if (mode != 2) {
            delegate = Executors.newFixedThreadPool(20);
            return;
        }
        delegate = new PublicationStore();
    }
}
