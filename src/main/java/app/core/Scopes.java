package app.core;

import org.koin.core.definition.Kind;

/**
 * The kinds of binding that the launcher's modules make.
 */
public final class Scopes {

    /**
     * Koin keeps one instance per definition for the container's life.
     */
    public static final Kind SINGLETON = Kind.Singleton;

    private Scopes() {
    }
}
