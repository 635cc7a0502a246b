package app.core;

import java.util.Collection;
import java.util.Collections;

/**
 * Kotlin's empty list, as the project's files name it.
 */
public final class EmptyCollection {

    @SuppressWarnings("rawtypes")
    public static final Collection INSTANCE = Collections.emptyList();
}
