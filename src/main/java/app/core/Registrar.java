package app.core;

import org.koin.core.module.Module;

/**
 * Fills one Koin module: each binding is indexed in it, and a registered one is made when the
 * module loads.
 */
public final class Registrar {

    public final Module module;

    public Registrar(Module module) {
        this.module = module;
    }

    /**
     * Whether bindings are made at start: the module's own created-at-start flag.
     */
    public final boolean isEager() {
        return module.get_createdAtStart();
    }

    public final void register(Binding binding) {
        module.prepareForCreationAtStart(binding.factory);
    }
}
