package app.core;

import org.koin.core.instance.SingleInstanceFactory;

/**
 * A singleton binding of a Koin module: Koin's factory that makes its value once and keeps it.
 */
public final class Binding {

    public final SingleInstanceFactory<?> factory;

    public Binding(SingleInstanceFactory<?> factory) {
        // The factory makes the value on the first request and keeps it.
        this.factory = factory;
    }
}
