package app.core;

/**
 * The registry of the launcher's services, resolved from the container.
 */
public final class ServiceRegistry {

    /**
     * Told each analytics event; flag is whether collection is on (null counts as off).
     */
    public ServiceEventListener listener;
    public Boolean flag;

    /**
     * A listener must have been created before it is told anything.
     */
    public static void register(ServiceEventListener listener) {
        if (listener == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
