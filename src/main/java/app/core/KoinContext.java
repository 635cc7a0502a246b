package app.core;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * A Koin application before and after it is started as the global container.
 */
public final class KoinContext {

    public final KoinApplication application = KoinApplication.Companion.init();

    /**
     * The application's root scope, available before start is called.
     */
    public final Scope scope = application.getKoin().getScopeRegistry().getRootScope();

    public final Disposable koin;

    public KoinContext() {
        this.koin = new Disposable(this);
    }

    KoinContext(Disposable koin) {
        this.koin = koin;
    }

    /**
     * Registers the application with Koin's GlobalContext and creates its eager instances.
     */
    public final void start() {
        // Koin throws KoinAppAlreadyStartedException if a global application is already started.
        GlobalContext.INSTANCE.startKoin(application);
    }
}
