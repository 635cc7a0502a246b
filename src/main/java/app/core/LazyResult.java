package app.core;

/**
 * A value made on first use under a thread-safety mode, as Kotlin's lazy(mode).
 */
public final class LazyResult implements kotlin.Lazy<Object> {
    /**
     * Every call goes to the wrapped lazy, so the mode chosen in LazyFactory still applies.
     */
    private final kotlin.Lazy<Object> lazy;

    public LazyResult(kotlin.Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
