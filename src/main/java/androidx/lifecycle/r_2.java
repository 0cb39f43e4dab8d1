package androidx.lifecycle;

public class r_2<T> extends LiveData<T> {
    @Override
    public void j(T value) {
        super.j(value);
    }

    /** Stores the value and posts it to the main thread unless a post is already pending. */
    public final void k(T value) {
        boolean postTask;
        synchronized (a) {
            // Only the call that finds no pending value posts; later calls just overwrite it.
            postTask = this.f == LiveData.k;
            this.f = value;
        }
        if (postTask) {
            j.a_2.k().l(j_4);
        }
    }
}
