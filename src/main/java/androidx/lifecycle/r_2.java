package androidx.lifecycle;

public class r_2<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /** Stores the value and posts it to the main thread unless a post is already pending. */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
