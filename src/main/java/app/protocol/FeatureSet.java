/*
 * Immutable, sorted set of feature ids with a membership test.
 */
package app.protocol;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The GAIA v3 features a device supports (feature ids).
 */
public final class FeatureSet {
    public final Set<Integer> features;

    public FeatureSet(Set<Integer> features) {
        // Copying into a TreeSet detaches the set from the caller's set and sorts the ids, so
        // toString lists them in ascending order.
        this.features = Collections.unmodifiableSet(new TreeSet<>(features));
    }

    public boolean contains(int feature) {
        return features.contains(feature);
    }

    @Override
    public String toString() {
        return "FeatureSet" + features;
    }
}
