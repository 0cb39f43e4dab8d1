/*
 * A Glide key wrapping any non-null object. In-memory equality and hashing delegate to the
 * object's equals and hashCode, while the disk cache digest uses its toString text.
 */
package keys;

import com.bumptech.glide.load.Key;
import app.util.ToolUtils;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    
    public final Object object;

    public ObjectKey(Object object) {
        ToolUtils.requireNotNull(object);
        this.object = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET is Glide's Key.CHARSET (UTF-8). Two objects whose toString output matches share
        // a disk cache entry even when equals says they differ.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
