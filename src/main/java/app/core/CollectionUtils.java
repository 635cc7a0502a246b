package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection helpers under the name the project's copies call.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static int lastIndex(List list) {
        // For an empty list this is -1.
        return CollectionsKt.getLastIndex(list);
    }
}
