package app.core;

/**
 * The continuation of a suspend function, as Kotlin's kotlin.coroutines.jvm.internal.ContinuationImpl.
 */
public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements ProjectContinuation<Object> {

    @SuppressWarnings("unchecked")
    public BaseContinuation(Continuation<?> completion) {
        // The cast changes only the declared type; completion is resumed once this continuation
        // finishes.
        super((kotlin.coroutines.Continuation<Object>) completion);
    }
}
