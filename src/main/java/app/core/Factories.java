package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Keys of coroutine context elements.
 */
public final class Factories {

    private Factories() {
    }

    /**
     * The one key of an element type, as Kotlin's CoroutineContext.Key.
     */
    public interface SingletonFactory<E extends CoroutineContext.Element> extends CoroutineContext.Key<E> {
    }
}
