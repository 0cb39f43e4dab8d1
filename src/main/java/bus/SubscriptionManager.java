/*
 * Groups a presenter's Rx disposables in one CompositeDisposable and keeps a raw tag-to-observable
 * map beside the shared RxBus, so that both can be released together.
 */
package bus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter's subscriptions: its disposables and the bus observables it registered (tag to
 * observable), released together when the presenter is done.
 */
@SuppressWarnings("rawtypes")
public class SubscriptionManager {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Maps a bus tag to the observable toObservable returned, which is the pair unregister(tag,
     * observable) takes.
     */
    public final Map observables = new HashMap();

    public final RxBus eventBus = RxBus.getInstance();

    public final void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
