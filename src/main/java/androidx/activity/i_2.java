package androidx.activity;

import androidx.activity.result.g_2;

import contracts.ResultContract;

public final class i_2 implements Runnable {
    public final ComponentActivity.a c;
    public final int a;
    public final ResultContract.SyncResult b;

    public i_2(ComponentActivity.a registry, int requestCode, ResultContract.SyncResult result) {
        c = registry;
        a = requestCode;
        b = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object value = b.value;
        g_2 registry = this.c;
        String key = (String) registry.a.get(a);
        if (key != null) {
            g_2.a_2 entry = (g_2.a_2) registry.e.get(key);
            if (entry != null) {
                androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    if (registry.d.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            registry.g.remove(key);
            registry.f.put(key, value);
        }
    }
}
