package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Starts KoinStarter components once per application, each after the starters that its
 * dependencies name.
 */
public final class KoinRegistry {

    /**
     * Weak keys, so the registry of an application context that is gone can be collected.
     */
    private static final Map<Context, KoinRegistry> registries = new WeakHashMap<>();

    public final Context context;

    private final Map<Class<?>, Object> initialized = new HashMap<>();

    private KoinRegistry(Context context) {
        this.context = context;
    }

    public static synchronized KoinRegistry getInstance(Context context) {
        // Keyed by the application context, so every context of one app shares a single registry.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        KoinRegistry registry = registries.get(app);
        if (registry == null) {
            registry = new KoinRegistry(app);
            registries.put(app, registry);
        }
        return registry;
    }

    /**
     * Returns the component's result, starting it first if it has not run. A failure is rethrown
     * unchecked.
     */
    public synchronized Object initializeComponent(Class<? extends KoinStarter> component) {
        // A component that has run is not run again; its stored result is returned.
        if (initialized.containsKey(component)) {
            return initialized.get(component);
        }
        try {
            KoinStarter<?> starter = component.getDeclaredConstructor().newInstance();
            // Dependencies start first. The lock is reentrant, so this recursion works, but a
            // dependency cycle never reaches the put below.
            for (Class<KoinStarter<?>> dependency : starter.dependencies()) {
                initializeComponent(dependency);
            }
            Object result = starter.initialize(context);
            // The result is stored only on success, so after a failure the next call tries again.
            initialized.put(component, result);
            return result;
        } catch (RuntimeException e) {
            // Unchecked failures pass through as they are; checked ones from reflection or
            // initialize are wrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
