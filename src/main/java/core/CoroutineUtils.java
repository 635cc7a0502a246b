package core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's coroutine intrinsics that the project's files call.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /**
     * The continuation wrapped by its context's dispatcher, as kotlin.coroutines' intercepted().
     */
    public static <T> kotlin.coroutines.Continuation<T> intercepted(kotlin.coroutines.Continuation<? super T> continuation) {
        // The wrapper comes from the context's interceptor; a continuation with no interceptor is
        // returned as it is.
        return IntrinsicsKt.intercepted(continuation);
    }
}
