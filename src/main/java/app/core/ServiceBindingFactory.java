/*
 * Builds a ServiceBinding from a ServiceHandle, ServiceRegistry, ClickRouter and LifecycleHost,
 * each resolved by class key from the ComponentScope given as first argument.
 */
package app.core;

public final class ServiceBindingFactory extends LambdaBase implements TwoArgFunction {

    public static final ServiceBindingFactory INSTANCE = new ServiceBindingFactory();

    public ServiceBindingFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;

        // Lookups run in constructor-parameter order, and a wrong-typed entry throws
        // ClassCastException.
        return new ServiceBinding((ServiceHandle) container.resolve(null, TypeKeys.keyOf(ServiceHandle.class), null),
                (ServiceRegistry) container.resolve(null, TypeKeys.keyOf(ServiceRegistry.class), null),
                (ClickRouter) container.resolve(null, TypeKeys.keyOf(ClickRouter.class), null),
                (LifecycleHost) container.resolve(null, TypeKeys.keyOf(LifecycleHost.class), null)
        );
    }
}
