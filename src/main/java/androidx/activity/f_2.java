package androidx.activity;

import functions.BackCallback;

public final class f_2 implements BackCallback {
    public final ComponentActivity a;

    public f_2(ComponentActivity a) {
        this.a = a;
    }

    @Override // functions.BackCallback
    public final Object invoke() {
        return ComponentActivity.I0(a);
    }
}
