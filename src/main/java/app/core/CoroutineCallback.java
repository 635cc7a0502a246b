package app.core;

/**
 * A continuation that a suspending call resumes, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface CoroutineCallback<T> extends kotlin.coroutines.Continuation<T> {
}
