package app.core;

/**
 * The completion a coroutine resumes when it ends, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface Completion<T> extends kotlin.coroutines.Continuation<T> {
}
