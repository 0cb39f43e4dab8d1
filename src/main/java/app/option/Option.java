/*
 * A named option with a default value and a hook that writes the option into a cache-key digest.
 * Identity rests on the key alone: equals and hashCode ignore value and encoder, so two options
 * with the same key count as the same map entry. keyBytes starts null and is filled lazily by
 * Options.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    public volatile byte[] keyBytes;
    public final T value;
    public final String key;
    public final Option.CacheKeyUpdater<T> encoder;
    public static final CacheKeyUpdater<Object> EMPTY = new CacheKeyUpdater<Object>() {
        @Override
        public void update(
                byte[] keyBytes,
                Object object,
                MessageDigest messageDigest) {}
    };
    /**
     * Uses the shared EMPTY updater, so options made here add nothing to a disk cache key.
     */
    public static <T> Option<T> of(T value, String key) {
        return new Option<>(key, value, (CacheKeyUpdater<T>) EMPTY);
    }

    public Option(String key, T value, Option.CacheKeyUpdater<T> encoder) {
        // Null and empty keys are both rejected, because equality and hashing dereference key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.encoder = encoder;
        }
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface CacheKeyUpdater<T> {
        void update(
                byte[] key,
                T value,
                MessageDigest digest);
    }

}
