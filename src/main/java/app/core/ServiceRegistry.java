package app.core;

/**
 * The registry of the launcher's services, resolved from the container.
 */
public final class ServiceRegistry {
}
