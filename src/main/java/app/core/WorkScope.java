package app.core;

/**
 * A coroutine scope that background work is launched in, as kotlinx.coroutines' CoroutineScope.
 */
public interface WorkScope extends kotlinx.coroutines.CoroutineScope {
}
