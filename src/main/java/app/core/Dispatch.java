package app.core;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Resuming a continuation through its dispatcher, as kotlinx.coroutines does.
 */
public final class Dispatch {

    private Dispatch() {
    }

    /**
     * Resumes the continuation with the result, through its dispatcher when it has one, unless its
     * job was cancelled, as kotlinx.coroutines' resumeCancellableWith. kotlinx.coroutines 1.10 no
     * longer takes an onCancellation handler here; the callers pass none.
     */
    public static <T> void resumeCancellableWith(kotlin.coroutines.Continuation<? super T> continuation, Object result,
            kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onCancellation) {
        // A continuation that kotlinx.coroutines has not wrapped for a dispatcher is resumed
        // directly, on the calling thread.
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
