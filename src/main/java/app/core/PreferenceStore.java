package app.core;

/**
 * The launcher's preference store, resolved from the container.
 */
public final class PreferenceStore {
}
