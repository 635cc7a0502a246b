package app.core;

/**
 * Holds the launcher's startup metrics.
 */
public final class StartupRegistry {

    /**
     * Made with the class, so every caller shares one metrics object.
     */
    private static final StartupRegistry INSTANCE = new StartupRegistry();

    public final StartupMetrics metrics = new StartupMetrics();

    public static StartupRegistry get() {
        return INSTANCE;
    }
}
