package app.core;

/**
 * A listener that a DispatchTask holds.
 */
public interface BaseListener {
}
