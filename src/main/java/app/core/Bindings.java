package app.core;

import org.koin.core.instance.SingleInstanceFactory;

/**
 * Makes Koin singleton bindings, as Koin's single does.
 */
public final class Bindings {

    private Bindings() {
    }

    /**
     * Indexes the request's definition in the registrar's module under its type; registering it
     * for creation at start is left to the caller.
     */
    public static <T> Binding bind(BindingRequest<T> request, Registrar registrar) {
        SingleInstanceFactory<T> factory = new SingleInstanceFactory<>(request.definition);
        // Indexed only under its primary type, so a binding made here is not created eagerly at
        // start.
        registrar.module.indexPrimaryType(factory);
        return new Binding(factory);
    }
}
