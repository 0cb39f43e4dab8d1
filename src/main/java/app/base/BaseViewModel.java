package app.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /**
     * The container is created only on the first add, so onCleared must allow it to be null.
     */
    public final void addDisposable(eb.b_2 disposable) {
        if (disposables == null) {
            disposables = new eb.a_2();
        }
        disposables.b(disposable);
    }

    @Override
    public void onCleared() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public eb.a_2 disposables;
}
