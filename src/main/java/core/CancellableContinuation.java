package core;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation, as kotlinx.coroutines' CancellableContinuationImpl, which it is;
 * the arguments come in the order (resume mode, delegate).
 */
public final class CancellableContinuation extends CancellableContinuationImpl<Object> implements Resumer {

    @SuppressWarnings("unchecked")
    public CancellableContinuation(int resumeMode, kotlin.coroutines.Continuation<?> delegate) {
        // The order is swapped here, because the superclass takes the delegate first.
        super((kotlin.coroutines.Continuation<Object>) delegate, resumeMode);
    }

    /**
     * Calls the handler when the continuation is cancelled, as invokeOnCancellation with a Kotlin
     * handler does.
     */
    @SuppressWarnings("unchecked")
    public final void invokeOnCancellation(ActionFunction handler) {
        // Cast through Object, since ActionFunction's type arguments differ from the handler's;
        // generics are erased, so the same object is passed on.
        invokeOnCancellation((kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit>) (Object) handler);
    }

    @Override
    public void resume(Object value) {
        // The value is passed to resumeWith unchanged.
        resumeWith(value);
    }
}
