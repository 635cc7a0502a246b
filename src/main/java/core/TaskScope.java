package core;

/**
 * A coroutine scope, as kotlinx.coroutines' CoroutineScope; the project's scopes are
 * app.core.ContextScope.
 */
public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
