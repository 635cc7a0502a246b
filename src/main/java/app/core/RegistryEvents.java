package app.core;

/**
 * Events of a Registry.
 */
public interface RegistryEvents {

    interface Listener {
    }
}
