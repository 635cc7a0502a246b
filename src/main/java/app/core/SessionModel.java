package app.core;

/**
 * The session's model of the user profiles, resolved from the container.
 */
public interface SessionModel {
}
