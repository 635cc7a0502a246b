package app.core;

/**
 * The dialogs' state, a singleton of the container.
 */
public final class DialogState {
}
