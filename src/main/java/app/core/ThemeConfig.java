package app.core;

/**
 * The theme configuration, resolved from the container.
 */
public final class ThemeConfig {

    public final TimeChangeRegistry timeChangeRegistry = new TimeChangeRegistry();

    public final TimeChangeRegistry getTimeChangeRegistry() {
        return timeChangeRegistry;
    }

    /** What shows notification dots in the theme's colours. */
    public final Hosts registry = new Hosts();

    public static final class Hosts {
        /**
         * Hosts are only ever added here, so each stays referenced as long as this config.
         */
        public final java.util.ArrayList<core.DotsHost> hosts = new java.util.ArrayList<>();

        /**
         * A host registered twice is held twice.
         */
        public void register(core.DotsHost host) {
            hosts.add(host);
        }
    }

    // Theme work runs on the main thread, for as long as the app.
    public final ContextScope scope = ObjectsUtils.newScope();

    public final LaunchedJob schedule(Function2 job) {
        return BackgroundRunner.launch(scope, null, job, 3);
    }
}
