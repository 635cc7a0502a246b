package app.core;

/**
 * An owner of dependencies and the Koin scope it resolves them from.
 */
public final class DependencyScope {

    public final ComponentScope registry;

    /**
     * Keeps the given scope; this owner neither makes nor closes it.
     */
    public DependencyScope(ComponentScope registry) {
        this.registry = registry;
    }
}
