package app.core;

/**
 * Resolves the key from the owner's registry when the value is requested.
 */
public final class DeferredValue implements LazyProvider.Source {
    public final DependencyScope owner;
    public final DependencyKey key;

    public DeferredValue(DependencyScope owner, DependencyKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object get() {
        // Resolution happens on every call; nothing is stored here.
        return this.owner.registry.resolve(this.key);
    }
}
