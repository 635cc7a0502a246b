package app.core;

import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher new scopes run on: it hands each block on to kotlinx.coroutines'
 * Dispatchers.Default.
 */
public final class DefaultDispatcher extends ForwardingDispatcher {

    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(Dispatchers.getDefault());
    }

    @Override
    public String toString() {
        // The same name that kotlinx.coroutines gives Dispatchers.Default, so scope and log text
        // read the same.
        return "Dispatchers.Default";
    }
}
