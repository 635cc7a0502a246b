package app.core;

/**
 * A coroutine scope, as kotlinx.coroutines' CoroutineScope; the project's scopes are ContextScope.
 */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
