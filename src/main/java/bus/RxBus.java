/*
 * Provides a process-wide singleton bus. toObservable adds a new serialized PublishSubject to the
 * tag's list and returns it, and post sends the content to every subject under the tag. unregister
 * either completes and drops all of a tag's subjects or removes a single one. Subjects live in a
 * concurrent map of copy-on-write lists so that posting and registering can run on different
 * threads. PublishSubject keeps no history, so content posted before a subscriber attaches never
 * reaches it.
 */
package bus;

import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide message bus keyed by a tag (usually the receiving class or an event name). Each
 * toObservable call adds a subject under the tag; post hands the content to every subject of the
 * tag; unregister drops the tag's subjects.
 */
public class RxBus {

    private static final String TAG = "RxBus";
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;

    public final ConcurrentHashMap<Object, List<Subject>> subjectMap = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> toObservable(Object tag) {
        List<Subject> subjects = subjectMap.get(tag);
        // putIfAbsent settles a race between threads: if another thread stored a list first, that
        // list is used and this one is discarded.
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            List<Subject> existing = subjectMap.putIfAbsent(tag, subjects);
            if (existing != null) {
                subjects = existing;
            }
        }
        // toSerialized lets post be called from several threads without breaking the subject's
        // call order.
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        subjects.add(subject);
        return subject;
    }

    public void unregister(Object tag) {
        List<Subject> subjects = subjectMap.remove(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                // Completing each subject ends its subscribers' streams, rather than only stopping
                // new posts.
                subject.onComplete();
            }
        }
        afterUnregister();
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMap.get(tag);
        if (subjects != null) {
            // Removes the entry equal to observable, so it must be the object toObservable
            // returned for this tag. An emptied tag is dropped, and the next toObservable starts a
            // fresh list.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMap.remove(tag);
            }
        }
        afterUnregister();
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectMap.get(tag);
        // Content for a tag with no subjects is dropped and never queued.
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        for (Subject subject : subjects) {
            subject.onNext(content);
        }
    }

    /** Logs the subjects left on the bus after a removal. */
    public static void afterUnregister() {
        RxBus bus = instance;
        // Logs only when debug logging is enabled for the RxBus tag.
        if (bus != null && Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "tags registered: " + bus.subjectMap.size());
        }
    }
}
