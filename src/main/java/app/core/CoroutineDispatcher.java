package app.core;

/**
 * A coroutine dispatcher, as kotlinx.coroutines' CoroutineDispatcher.
 */
public abstract class CoroutineDispatcher extends kotlinx.coroutines.CoroutineDispatcher implements Dispatcher {
}
