package app.core;

import androidx.collection.LruCache;

/**
 * A cache of at most the given number of entries, the least recently used dropped first.
 */
public final class LimitedCache<K, V> extends LruCache<K, V> {

    /**
     * The size counts entries, since sizeOf is left at one per entry. LruCache rejects a maxSize
     * of zero or less.
     */
    public LimitedCache(int maxSize) {
        super(maxSize);
    }
}
