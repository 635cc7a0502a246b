package app.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's coroutine intrinsics for starting a suspend block as a coroutine.
 */
public final class CoroutineStarts {

    private CoroutineStarts() {
    }

    /**
     * The suspend block with its receiver as a new coroutine, not started, that completes into the
     * completion, as Kotlin's createCoroutineUnintercepted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlin.coroutines.Continuation<kotlin.Unit> createUnintercepted(Object receiver,
            kotlin.coroutines.Continuation<?> completion, kotlin.jvm.functions.Function2 block) {
        // The coroutine does not run until it is resumed with Unit, and then it runs on the
        // resuming thread, not on a dispatcher.
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, (kotlin.coroutines.Continuation) completion);
    }

    /**
     * The continuation wrapped by its context's dispatcher, as Kotlin's intercepted().
     */
    public static <T> kotlin.coroutines.Continuation<T> intercepted(kotlin.coroutines.Continuation<T> continuation) {
        // Resume the result to run on the context's dispatcher; with no interceptor, the same
        // continuation comes back.
        return IntrinsicsKt.intercepted(continuation);
    }
}
