package app.core;

import org.koin.core.Koin;
import org.koin.core.registry.ScopeRegistry;

/**
 * A Koin container, as Koin's Koin: its scope registry, whose root scope holds the singletons.
 */
public final class VXP6eFe4xzHziAN2 {

    public final Registry VHlJ2q8BXNvNBrcxm4BghGi;

    public VXP6eFe4xzHziAN2(Koin koin) {
        this.VHlJ2q8BXNvNBrcxm4BghGi = new Registry(koin.getScopeRegistry());
    }

    /**
     * The container's scope registry, as Koin's ScopeRegistry.
     */
    public static final class Registry {

        public final ComponentScope i5pEgrVYMDRojf5mq;

        public Registry(ScopeRegistry registry) {
            this.i5pEgrVYMDRojf5mq = new ComponentScope(registry.getRootScope());
        }
    }
}
