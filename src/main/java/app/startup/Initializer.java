/*
 * Generic contract: dependencies lists the initializers that must be created first, and create
 * returns the component that was built.
 */
package app.startup;

import android.content.Context;

import java.util.List;

/**
 * The component contract of androidx.startup (startup-runtime, not served), whose AppInitializer
 * this package holds: create builds the component once, after every class dependencies names.
 */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
