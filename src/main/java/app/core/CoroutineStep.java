package app.core;

/**
 * The continuation of a suspending step, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface CoroutineStep<T> extends kotlin.coroutines.Continuation<T> {
}
