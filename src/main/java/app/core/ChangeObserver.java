package app.core;

/**
 * Observes a live value, as androidx's Observer.
 */
public interface ChangeObserver extends androidx.lifecycle.Observer<Object> {
}
