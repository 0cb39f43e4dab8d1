/*
 * Adds no behaviour of its own; each Context call is forwarded to the base given to the
 * constructor.
 */
package app.compat;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context that ContextHolder keeps: a wrapper that passes every call to the context it was
 * made with.
 */
public final class AppContext extends ContextWrapper {
    public AppContext(Context base) {
        super(base);
    }
}
