package app.core;

/**
 * A scope whose job is a child of another scope's, as kotlinx.coroutines' CoroutineScope.
 */
public interface ChildScope extends CoroutineScope {
}
