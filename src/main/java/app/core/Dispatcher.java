package app.core;

/**
 * A context element that decides the thread a coroutine runs on, as Kotlin's ContinuationInterceptor.
 */
public interface Dispatcher extends ContextElement, kotlin.coroutines.ContinuationInterceptor {
}
