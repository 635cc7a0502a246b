/*
 * Starts a single global Koin container bound to the Android context, then reports how long the
 * app took to reach that point through the startup logger. Creating, binding and starting all
 * happen under GlobalKoin.lock. A call made after GlobalKoin.instance is set throws instead of
 * replacing the instance. dependencies() returns the shared ModuleRegistry.modules list.
 */
package dralalio.launcher.core.startup;

import android.content.Context;

import app.core.AndroidContextBinder;
import app.core.GlobalKoin;
import app.core.KoinContext;
import app.core.KoinStarter;
import app.core.ModuleRegistry;
import app.core.StartupLogEvent;
import app.core.StartupMetrics;
import app.core.StartupRegistry;
import app.core.TimedListenerFlush;

import java.util.List;

import org.koin.core.error.KoinAppAlreadyStartedException;

/**
 * Starts the global Koin application and logs how long startup took until then.
 */
public final class KoinInitializer implements KoinStarter {
    @Override
    public Object initialize(final Context context) throws KoinAppAlreadyStartedException {
        final AndroidContextBinder binder = new AndroidContextBinder(context);
        
        final KoinContext koinContext;
        synchronized (GlobalKoin.lock) {
            koinContext = new KoinContext();
            if (GlobalKoin.instance != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            // The instance is published before binding and start, still under the lock, so a
            // concurrent caller sees it as non-null and throws.
            GlobalKoin.instance = koinContext.koin;
            binder.applyTo(koinContext);
            koinContext.start();
        }
        
        final StartupMetrics metrics = StartupRegistry.get().metrics;
        // Milliseconds since metrics.startTime: a start time of 1000 and a current time of 1350
        // log 350.
        final long elapsed = System.currentTimeMillis() - metrics.startTime;
        final TimedListenerFlush logger = metrics.logger;
        final StartupLogEvent event = new StartupLogEvent(logger, elapsed, "Koin initialized");
        logger.dispatcher.dispatch(event);
        
        return koinContext;
    }

    @Override
    public List<Class<KoinStarter<?>>> dependencies() {
        return ModuleRegistry.modules;
    }

    public static final class InitializerCompanion {
    }

    public static final InitializerCompanion Companion = new InitializerCompanion();
}
