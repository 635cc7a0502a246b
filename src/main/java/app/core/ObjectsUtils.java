package app.core;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Kotlin's equality and comparison checks and kotlinx.coroutines' scope helpers, as the project's
 * files call them.
 */
public final class ObjectsUtils {

    private ObjectsUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal; otherwise equals is called on first.
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Whether the value is the Int code, as Kotlin's value == code on a value of any type.
     */
    public static boolean hasCode(Object value, int code) {
        // A Long or Short holding the same number is not equal, because Integer.equals checks the
        // type.
        return Intrinsics.areEqual(value, Integer.valueOf(code));
    }

    public static int compareInts(int first, int second) {
        // Returns -1, 0 or 1, with none of the overflow of first - second.
        return Intrinsics.compare(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * Cancels the scope's job and so every coroutine in it, as kotlinx.coroutines' scope.cancel.
     */
    public static void cancel(kotlinx.coroutines.CoroutineScope scope, CancellationException cause) {
        // kotlinx.coroutines throws IllegalStateException when the scope has no Job.
        CoroutineScopeKt.cancel(scope, cause);
    }

    /**
     * A scope on the main thread, as kotlinx.coroutines' MainScope(), under a supervising job of
     * the project's type.
     */
    public static ContextScope newScope() {
        // Supervising, so one failing coroutine does not cancel the others.
        return new ContextScope(ChildJob.supervisor(null).plus(Dispatchers.getMain()));
    }

    /**
     * A scope over the context, with a new job of its own when the context has none, as
     * kotlinx.coroutines' CoroutineScope(context).
     */
    public static ContextScope scopeOf(kotlin.coroutines.CoroutineContext context) {
        // Keeps the context's own job when it has one, so cancelling that job cancels this scope
        // too.
        return new ContextScope(context.get(Job.Key.INSTANCE) != null ? context : context.plus(new ChildJob(null)));
    }
}
