package core;

import coil.memory.MemoryCache;

/**
 * The key of a picture in Coil's memory cache.
 */
public abstract class CacheKey {

    public final MemoryCache.Key key;

    protected CacheKey(MemoryCache.Key key) {
        this.key = key;
    }

    public static final class FromString extends CacheKey {

        public FromString(String value) {
            // The same string always gives the same key, and so the same cache entry.
            super(MemoryCache.Key.create(value));
        }
    }
}
