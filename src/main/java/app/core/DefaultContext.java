package app.core;

/**
 * Holds the context element new scopes start from: the default dispatcher.
 */
public final class DefaultContext {

    public static final ContextElement INSTANCE = DefaultDispatcher.INSTANCE;

    private DefaultContext() {
    }
}
