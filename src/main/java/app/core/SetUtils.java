package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Kotlin's setOf, as the project's files call it.
 */
public final class SetUtils {

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        // Keeps first-seen order and drops duplicates. The result cannot be changed.
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
    }
}
