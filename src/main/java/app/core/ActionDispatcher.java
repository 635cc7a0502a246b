package app.core;

/**
 * The menu in which an action is clicked.
 */
public interface ActionDispatcher {
}
