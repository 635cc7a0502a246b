/*
 * Keeps a listener and registers an adapter holding this instance with the given registry, then
 * starts with an empty pending set.
 */
package app.core;

import java.util.HashSet;

public final class CallbackRegistry {
    public final RegistryEvents.Listener listener;
    public final HashSet pending;
    public CallbackRegistry(Registry registry, RegistryListener listener) {
        this.listener = listener;
        registry.register(new RegistrationAdapter(this));
        pending = new HashSet();
    }
}
