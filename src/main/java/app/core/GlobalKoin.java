package app.core;

import org.koin.core.context.GlobalContext;

/**
 * The launcher's handle on the one global dependency container. The lock is Koin's own
 * GlobalContext, so KoinContext.start and stopKoin hold the same monitor.
 */
public final class GlobalKoin {

    /**
     * Code holding this monitor excludes Koin's own start and stop, which lock the same object.
     */
    public static final Object lock = GlobalContext.INSTANCE;

    /**
     * The running container, or null while none is started.
     */
    public static Disposable instance;
}
