package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's empty list, as the files name it.
 */
public final class EmptyList {

    /**
     * Kotlin's shared empty list: read-only, and equal to any other empty list.
     */
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }
}
