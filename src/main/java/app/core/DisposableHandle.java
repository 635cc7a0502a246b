package app.core;

/**
 * A handle whose dispose undoes a registration, as kotlinx.coroutines' DisposableHandle.
 */
public interface DisposableHandle extends kotlinx.coroutines.DisposableHandle {
}
