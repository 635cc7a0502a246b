package app.core;

/**
 * A session token.
 */
public final class Token {
}
