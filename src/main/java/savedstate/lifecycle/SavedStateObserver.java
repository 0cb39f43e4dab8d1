/*
 * Mirrors a lifecycle into a saved state registry's f field: f becomes true on ON_START and false
 * on ON_STOP, and every other event leaves it unchanged. The registry is fixed at construction,
 * and the event source is not consulted.
 */
package savedstate.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SavedStateObserver implements LifecycleEventObserver {
    public final androidx.savedstate.SavedStateRegistry owner;

    public SavedStateObserver(androidx.savedstate.SavedStateRegistry registry) {
        this.owner = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        androidx.savedstate.SavedStateRegistry registry = this.owner;
        if (event == Lifecycle.Event.ON_START) {
            registry.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.f = false;
        }
    }
}
