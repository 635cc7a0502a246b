package app.core;

/**
 * A continuation, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface CoroutineContinuation<T> extends kotlin.coroutines.Continuation<T> {
}
