package app.core;

/**
 * An element of a coroutine context, as Kotlin's kotlin.coroutines.CoroutineContext.Element.
 */
public interface ContextElement extends kotlin.coroutines.CoroutineContext.Element {
}
