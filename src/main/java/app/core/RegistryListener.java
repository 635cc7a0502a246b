package app.core;

/**
 * Listens to a registry that a CallbackRegistry is registered with.
 */
public interface RegistryListener extends RegistryEvents.Listener {
}
