/*
 * Stands in for the androidx.databinding runtime (databinding-runtime), which is not served here:
 * ObservableField, a value holder that notifies its callbacks (property id 0) when the value changes.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    /** Stores value and notifies the callbacks, unless it is the value already held. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
