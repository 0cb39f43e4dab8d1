/*
 * Base presenter that holds its view, its model, the host activity and a SubscriptionManager,
 * which collects disposables and event-bus registrations. Hosts call release from onDestroy. It
 * disposes every collected subscription and then removes each registered subject from the bus's
 * subject map.
 */
package app.base;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import androidx.fragment.app.FragmentActivity;

import bus.RxBus;
import bus.SubscriptionManager;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

public abstract class BasePresenter<V, M extends AppUpgradeInfo> {

    public final SubscriptionManager disposables = new SubscriptionManager();

    public FragmentActivity activity;

    public V view;

    public M model;

    // Disposes all subscriptions and unregisters this presenter's subjects from the event bus
    public final void release(){
        SubscriptionManager manager = disposables;
        manager.compositeDisposable.dispose();
        for (Map.Entry entry : (Set<Map.Entry>) manager.observables.entrySet()) {
            Object key = entry.getKey();
            Observable observable = (Observable) entry.getValue();
            RxBus eventBus = manager.eventBus;
            // A null observable has nothing to remove, but afterUnregister still runs once for the
            // entry.
            if (observable == null) {
                RxBus.afterUnregister();
                continue;
            }
            ConcurrentHashMap subjectMap = (ConcurrentHashMap) eventBus.subjectMap;
            List list = (List) subjectMap.get(key);
            if (list != null) {
                list.remove((Subject) observable);
                // A key whose subject list becomes empty is dropped from the map rather than kept
                // with an empty list.
                if (list.isEmpty()) {
                    subjectMap.remove(key);
                }
            }
            RxBus.afterUnregister();
        }
    }
}
