/*
 * Keeps RxJava subscriptions in a CompositeDisposable that is created on first use, and disposes
 * all of them when the ViewModel is cleared, so pending delayed work stops with the screen.
 */
package app.base;

import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {
    public final void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public CompositeDisposable disposables;
}
