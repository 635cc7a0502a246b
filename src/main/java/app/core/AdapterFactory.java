/*
 * Builds an AdapterBinding from the AdapterSource held in the ComponentScope passed as first
 * argument; INSTANCE is a ready-made factory.
 */
package app.core;

public final class AdapterFactory extends LambdaBase implements TwoArgFunction {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        // Throws ClassCastException if the argument is not a ComponentScope.
        ComponentScope container = (ComponentScope) containerArg;
        return new AdapterBinding((AdapterSource) container.resolve(null, TypeKeys.keyOf(AdapterSource.class), null));
    }
}
