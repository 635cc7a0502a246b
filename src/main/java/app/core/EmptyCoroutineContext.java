package app.core;

/**
 * Holds the coroutine context without elements, Kotlin's EmptyCoroutineContext as the project's
 * CoroutineContext.
 */
public final class EmptyCoroutineContext {

    /**
     * Made once when the class loads and shared by every caller.
     */
    public static final CoroutineContext INSTANCE = CoroutineContext.of(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);

    private EmptyCoroutineContext() {
    }
}
