package app.core;

/**
 * A coroutine context, as Kotlin's kotlin.coroutines.CoroutineContext.
 */
public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {

    /**
     * The context itself when it is one of the project's type already, otherwise a CombinedContext
     * of its elements.
     */
    static CoroutineContext of(kotlin.coroutines.CoroutineContext context) {
        // Wraps only when needed, so a context that is already the project's type comes back
        // unchanged and is never nested.
        return context instanceof CoroutineContext ? (CoroutineContext) context : new CombinedContext(context);
    }
}
