package app.core;

import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

/**
 * What a Koin lookup names: a class and an optional qualifier.
 */
public final class DependencyKey {

    public final KClass<?> type;

    /**
     * Null for an unqualified lookup.
     */
    public final Qualifier qualifier;

    /**
     * Kept as given; nothing is checked here.
     */
    public DependencyKey(KClass<?> type, Qualifier qualifier) {
        this.type = type;
        this.qualifier = qualifier;
    }
}
