package app.core;

/**
 * The session's store, resolved from the container.
 */
public final class SessionStore {
}
