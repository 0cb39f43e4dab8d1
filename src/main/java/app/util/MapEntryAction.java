/*
 * Adapts a Consumer into a raw BiConsumer for Map.forEach, ignoring each key and running the
 * consumer over every element of the value.
 */
package app.util;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Applies an action to every element of each map value (a collection).
 */
public final class MapEntryAction implements BiConsumer {
    public final Consumer action;

    public MapEntryAction(Consumer action) {
        this.action = action;
    }

    /**
     * The key is never used, and a value that is not a Collection throws ClassCastException.
     */
    @Override
    public void accept(Object key, Object value) {
        ((Collection) value).forEach(action);
    }
}
