package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Kotlin lazy values over providers.
 */
public final class LazyProviders {

    private LazyProviders() {
    }

    /**
     * A value that the provider makes on first use, once, under a lock; later uses get the same.
     */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> lazy(InstanceProvider provider) {
        // Kotlin's one-argument lazy is synchronized, so create runs once. If create throws, the
        // value stays unset and the next use tries again.
        return LazyKt.lazy(() -> (T) provider.create());
    }
}
