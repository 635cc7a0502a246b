package core;

/**
 * A continuation, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
