/*
 * Android Application subclass. Through the static Initializer.start it brings up the Koin
 * container once per process: it resolves the application context, registers KoinInitializer,
 * builds KoinSetup and then runs the startup routines. onTerminate disposes the global Koin
 * instance under its lock. onTrimMemory forwards trim levels to the MemoryManager that registers
 * itself in the memoryManager field.
 */
package dralalio.launcher.core;

import android.app.Application;
import android.content.Context;

import app.core.Disposable;
import app.core.GlobalKoin;
import app.core.KoinRegistry;
import app.core.KoinSetup;
import app.core.Logger;
import app.core.StartupRoutines;

import dralalio.launcher.core.startup.KoinInitializer;

public final class LauncherApplication extends Application {

    public static boolean trimEnabled;

    public static boolean koinStarted;

    public static final Initializer Companion = new Initializer();

    public static final class Initializer {

        public static void start(Context context) {

            if (koinStarted) {
                return;
            }

            // The flag is set before any setup work, so any later call returns at once, even if
            // this one throws partway through.
            koinStarted = true;

            Context app;

            // An Application is used as is, and any other Context is replaced by its application
            // context.
            if (context instanceof Application) {

                app = context;

            } else {

                app = context.getApplicationContext();
            }

            KoinRegistry.getInstance(app).initializeComponent(KoinInitializer.class);

            new KoinSetup(app);

            // The routines that need the container run once it is up.
            StartupRoutines.start(app);
        }
    }

    @Override
    public final void onCreate() {

        super.onCreate();

        Logger.INSTANCE.log("onCreateApp");
    }

    @Override
    public final void onTerminate() {

        super.onTerminate();

        // Holding GlobalKoin.lock makes reading, disposing and clearing the instance one step for
        // any other code that takes the same lock.
        synchronized (GlobalKoin.lock) {

            Disposable disposable = GlobalKoin.instance;

            if (disposable != null) {
                disposable
                        .dispose();
            }

            GlobalKoin.instance = null;
        }
    }

    /**
     * Set by the MemoryManager constructor and stays null until one is built with this
     * application.
     */
    public MemoryManager memoryManager;

    public interface TrimMemoryListener {

        void onTrimMemory(int trimLevel);
    }

    @Override
    public final void onTrimMemory(int trimLevel) {

        // Read into a local once, so a single field read backs both the null check and the call.
        MemoryManager mm = memoryManager;

        if (mm != null) {
            mm.onTrimMemory(trimLevel);
        }

        super.onTrimMemory(trimLevel);
    }
}
