package app.core;

/**
 * A coroutine scope that lives as long as a dialog, as kotlinx.coroutines' CoroutineScope.
 */
public interface DialogCoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
