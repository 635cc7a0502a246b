package core;

/**
 * The continuation of a suspending task, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface TaskContinuation<T> extends kotlin.coroutines.Continuation<T> {
}
