/*
 * Kotlin Function0 that, when invoked, returns the result of ComponentActivity.I0 for the activity
 * it was built with.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Function0 {
    public final ComponentActivity a;

    public f_2(ComponentActivity a) {
        this.a = a;
    }

    @Override // Function0
    public final Object invoke() {
        return ComponentActivity.I0(a);
    }
}
