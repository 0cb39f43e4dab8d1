/*
 * Runnable that delivers a synchronous activity result through an ActivityResultRegistry's lookup
 * tables. It finds the key registered for the request code and hands the value to the registered
 * callback. If there is no such callback, it stores the value so it can be picked up later.
 * Nothing happens when the request code has no key.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class i_2 implements Runnable {
    public final ActivityResultRegistry c;
    public final int a;
    public final ActivityResultContract.SynchronousResult b;

    public i_2(ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        c = registry;
        a = requestCode;
        b = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object value = b.getValue();
        ActivityResultRegistry registry = this.c;
        // registry.a maps request codes to keys; a code with no key drops the value silently.
        String key = (String) registry.a.get(a);
        if (key != null) {
            g_2.a_2 entry = (g_2.a_2) registry.e.get(key);
            if (entry != null) {
                androidx.activity.result.ActivityResultCallback callback = entry.a;
                if (callback != null) {
                    // The value is delivered only if the key was still in d; removing it consumes
                    // that entry, so a second run for the same key is not delivered. With a
                    // callback present, the early return skips storing the value.
                    if (registry.d.remove(key)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // Without a registered callback the key is removed from g and the value kept in f
            // under that key.
            registry.g.remove(key);
            registry.f.put(key, value);
        }
    }
}
