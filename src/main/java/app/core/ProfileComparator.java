package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's equality check and kotlinx.coroutines' CoroutineScope(context), as the project's files
 * call them.
 */
public final class ProfileComparator {

    private ProfileComparator() {
    }

    /**
     * A scope over the context, with a new job of its own when the context has none, as
     * kotlinx.coroutines' CoroutineScope(context).
     */
    public static ContextScope create(kotlin.coroutines.CoroutineContext context) {
        return new ContextScope(context.get(Job.Key.INSTANCE) != null ? context : context.plus(new ChildJob(null)));
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEquivalent(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
