package app.core;

/**
 * The scope a launched block runs in, as kotlinx.coroutines' CoroutineScope.
 */
public interface LaunchScope extends kotlinx.coroutines.CoroutineScope {
}
