/*
 * Builds a DualComponent from the ProfileRepository and ProfileCache found in the ComponentScope
 * passed as first argument.
 */
package app.core;

public final class DualComponentFactory extends LambdaBase implements TwoArgFunction {

    public static final DualComponentFactory INSTANCE = new DualComponentFactory();

    public DualComponentFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;
        // The repository is resolved before the cache, matching constructor order.
        return new DualComponent((ProfileRepository) container.resolve(null, TypeKeys.keyOf(ProfileRepository.class), null),
                (ProfileCache) container.resolve(null, TypeKeys.keyOf(ProfileCache.class), null)
        );
    }
}
