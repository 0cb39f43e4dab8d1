package keys;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

/**
 * Ключ, объединяющий целое число с другим ключом.
 */
public final class CompositeKey implements Key {

    public final Key key;
    public final int number;

    public CompositeKey(int number, Key key) {
        this.number = number;
        this.key = key;
    }

    /**
     * Обновляет данный дайджест с байтовым представлением ключа и его номера.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Key bytes go in first, then the number as four big-endian bytes, so number 5 adds 00 00
        // 00 05. Swapping the order changes every disk cache key.
        key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(number).array());
    }

    /**
     * Возвращает true, если переданный объект является экземпляром CompositeKey, содержащим тот же номер и ключ.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CompositeKey)) {
            return false;
        }
        final CompositeKey other = (CompositeKey) object;
        return number == other.number && key.equals(other.key);
    }

    /**
     * Возвращает комбинированный хэш-код номера и ключа.
     */
    @Override
    public final int hashCode() {
        // Built from the same two fields that equals compares, so equal keys always hash alike.
        return Util.hashCode(key, number);
    }
}
