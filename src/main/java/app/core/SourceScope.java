package app.core;

/**
 * The scope in which the clock's value sources tell their observers of a change.
 */
public interface SourceScope extends kotlinx.coroutines.CoroutineScope {
}
