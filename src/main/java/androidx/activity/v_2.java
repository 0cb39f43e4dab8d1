package androidx.activity;

import android.window.OnBackInvokedCallback;

import callback.BackCallback;

public final class v_2 implements OnBackInvokedCallback {
    public final BackCallback a;

    public v_2(BackCallback callback) {
        a = callback;
    }

    /**
     * Forwards every system back invocation straight to the callback, with no filtering.
     */
    @Override
    public final void onBackInvoked() {
        BackCallback callback = a;
        callback.invoke();
    }
}
