/*
 * Adapts a Kotlin no-argument function to the platform back callback, running it each time back is
 * dispatched here.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class v_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public v_2(Function0 callback) {
        a = callback;
    }

    @Override
    public final void onBackInvoked() {
        Function0 callback = a;
        callback.invoke();
    }
}
