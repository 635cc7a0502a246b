package app.core;

import java.util.Collections;
import java.util.List;

/**
 * The starters that KoinInitializer depends on: none.
 */
public final class ModuleRegistry {

    /**
     * Empty and immutable, so adding a starter means replacing this list rather than adding to it.
     */
    public static final List<Class<KoinStarter<?>>> modules = Collections.emptyList();

    /** The empty selection that an ItemSheet starts with. */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY_ITEMS = Collections.emptyList();

    /**
     * Kotlin's contains on a collection, as the project's files call it.
     */
    public static boolean contains(java.util.Collection<?> collection, Object element) {
        return collection.contains(element);
    }
}
