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

import app.publication.PublicationManager;
import app.publication.client.Publisher;
import app.publication.client.Subscriber;
import app.publication.model.Subscription;
import app.publication.store.PublicationStore;
import app.util.Pair;

public final class DbBridge implements PublicationManager, org.greenrobot.greendao.database.c_2 {
    public static DbBridge instance;
    public final Object delegate;

    public DbBridge(Object delegate) {
        this.delegate = delegate;
    }

    public static synchronized DbBridge getInstance() {
        if (instance == null) {
            instance = new DbBridge(0);
        }
        return instance;
    }

    public static ThreadPoolExecutor newExecutor() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue());
    }

    @Override
    public final void a(int i, String s) {
        ((SQLiteStatement) delegate).bindString(i, s);
    }

    public final int size() {
        return ((List) delegate).size();
    }

    @Override
    public final void c(int i, long l) {
        ((SQLiteStatement) delegate).bindLong(i, l);
    }

    @Override
    public final void close() {
        ((SQLiteStatement) delegate).close();
    }

    @Override
    public final void d(double d, int i) {
        ((SQLiteStatement) delegate).bindDouble(i, d);
    }

    @Override
    public final void e() {
        ((SQLiteStatement) delegate).clearBindings();
    }

    @Override
    public final void execute() {
        ((SQLiteStatement) delegate).execute();
    }

    @Override
    public final Object f() {
        return (SQLiteStatement) delegate;
    }

    @Override
    public final long h() {
        return ((SQLiteStatement) delegate).executeInsert();
    }

    public final void register(Publisher publisher) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            Pair entry = store.getEntry(publisher.getSubscription());
            List publishers = (List) entry.first;
            if (publishers != null) {
                publishers.add(publisher);
            }
            List subscribers = (List) entry.second;
            if (subscribers != null) {
                for (Subscriber subscriber : (List<Subscriber>) subscribers) {
                    CopyOnWriteArrayList publisherSubscribers = publisher.subscribers;
                    if (!publisherSubscribers.contains(subscriber)) {
                        publisherSubscribers.add(subscriber);
                    }
                }
            }
        }
    }

    public final void subscribe(Subscriber subscriber) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            Pair entry = store.getEntry(subscriber.getSubscription());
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
            if (subscribers != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
            }
        }
    }

    public final void unregister(Publisher publisher) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            publisher.subscribers.clear();
            if (!store.entries.containsKey(publisher.getSubscription())) {
                Log.w("PublicationManagerImpl", "[unregister] called with unregistered subscription");
            } else {
                Subscription subscription = publisher.getSubscription();
                Pair entry = store.entries.getOrDefault(subscription, null);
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

    public final void unsubscribe(Subscriber subscriber) {
        PublicationStore store = (PublicationStore) this.delegate;
        synchronized (store.lock) {
            if (!store.entries.containsKey(subscriber.getSubscription())) {
                Log.w("PublicationManagerImpl", "[unsubscribe] called with unregistered subscription");
            } else {
                Pair entry = store.getEntry(subscriber.getSubscription());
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
        if (mode != 2) {
            delegate = Executors.newFixedThreadPool(20);
            return;
        }
        delegate = new PublicationStore();
    }
}
