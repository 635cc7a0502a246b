package app.core;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * A Koin container with the tracer and listener registry that TimedListenerFlush walks.
 */
public final class Disposable {

    /**
     * Every container logs through the same shared tracer.
     */
    public final Tracer tracer = Tracer.log;

    public final ListenerRegistry state = new ListenerRegistry(this);

    public final KoinContext context;

    public Disposable() {
        // Field initialisers run first, so tracer and state are already set when KoinContext is
        // handed this.
        this.context = new KoinContext(this);
    }

    Disposable(KoinContext context) {
        this.context = context;
    }

    public final Koin getKoin() {
        return context.application.getKoin();
    }

    /**
     * Closes the container. The global one is stopped through GlobalContext, so Koin forgets it
     * too.
     */
    public final void dispose() {
        // The lock keeps another thread from starting or stopping the global Koin between the
        // check and the stop.
        synchronized (GlobalKoin.lock) {
            if (GlobalContext.INSTANCE.getOrNull() == getKoin()) {
                GlobalContext.INSTANCE.stopKoin();
            } else {
                context.application.close();
            }
        }
    }
}
