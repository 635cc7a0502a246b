package app.core;

/**
 * The current session's token.
 */
public final class Session {

    public static Token token;
}
