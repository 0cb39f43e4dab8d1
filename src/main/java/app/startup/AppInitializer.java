/*
 * Runs the startup initializers named in a Bundle once each, in dependency order.
 * discoverInitializers keeps keys whose value equals the startup string resource and whose class
 * implements Initializer, then passes each to initialize. initialize creates the initializer,
 * first initializing any dependency not yet in components, and caches the result of create there,
 * so later requests return the same object. A set of classes in progress, shared along one
 * discovery pass, detects cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.zensatix.smart.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;


public final class AppInitializer
{
    public static final Object lock = new Object();
    /**
     * Volatile so the double-checked lock in getInstance hands out a fully built object; the first
     * caller's context is the one kept.
     */
    public static volatile AppInitializer instance;
    public final HashMap<Class<?>, Object> components;
    /**
     * Kept across calls, so a later discovery also revisits classes found earlier; those return
     * their cached result.
     */
    public final HashSet<Class<?>> discovered;
    public final Context appContext;

    public AppInitializer(final Context context) {
        appContext = context.getApplicationContext();
        discovered = new HashSet<>();
        components = new HashMap<>();
    }

    public static AppInitializer getInstance(final Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Collects the meta-data keys whose value is the startup marker and that name an
     * {@link Initializer}, then initializes every collected class.
     */
    public final void discoverInitializers(final Bundle bundle) {
        final String s = this.appContext.getString(R.string.androidx_startup);
        if (bundle == null) {
            return;
        }
        try {
            final HashSet<Class<?>> initializing = new HashSet<>();
            for (final String next : bundle.keySet()) {
                final String string = bundle.getString(next, null);
                if (!s.equals(string)) {
                    continue;
                }
                // A key naming a missing class throws ClassNotFoundException, wrapped as
                // StartupException; a found class that is not an Initializer is ignored.
                final Class<?> cls = Class.forName(next);
                if (Initializer.class.isAssignableFrom(cls)) {
                    this.discovered.add(cls);
                }
            }
            for (final Class<?> cls : this.discovered) {
                this.initialize(cls, initializing);
            }
        }
        catch (ClassNotFoundException ex) {
            throw new StartupException(ex);
        }
    }

    public final Object initialize(final Class<?> key, final HashSet<Class<?>> obj) {
        final boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(key.getSimpleName());
            }
            // For A depending on B depending on A, initialize(A) adds A, initialize(B) adds B, and
            // the nested initialize(A) throws here; the catch in B's call wraps it, so the caller
            // gets a StartupException.
            if (obj.contains(key)) {
                final String format = String.format("Cannot initialize %s. Cycle detected.", key.getName());
                throw new IllegalStateException(format);
            }
            final Object result;
            if (!components.containsKey(key)) {
                obj.add(key);
                try {
                    final Initializer initializer = (Initializer) key.getDeclaredConstructor().newInstance();
                    final List<Class<?>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class<?> cls : dependencies) {
                            if (!components.containsKey(cls)) {
                                this.initialize(cls, obj);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    obj.remove(key);
                    components.put(key, result);
                }
                catch (Throwable t) {
                    throw new StartupException(t);
                }
            }
            else {
                result = components.get(key);
            }
            return result;
        }
        finally {
            Trace.endSection();
        }
    }
}
