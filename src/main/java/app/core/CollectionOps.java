package app.core;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's toList and toSet for the Java callers.
 */
public final class CollectionOps {

    public static <T> List<T> toList(Iterable<? extends T> items) {
        // Kotlin's toList copies, so later changes to items do not show in the result.
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
