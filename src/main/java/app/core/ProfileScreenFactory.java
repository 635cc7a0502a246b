/*
 * Creates a ProfileScreen from five ComponentScope entries, each resolved by class key: the
 * FeedItemPayload nested in FeedItemBase plus navigation, theme, session and layout hosts.
 */
package app.core;

public final class ProfileScreenFactory extends LambdaBase implements TwoArgFunction {

    public static final ProfileScreenFactory INSTANCE = new ProfileScreenFactory();

    public ProfileScreenFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;

        // Arguments are evaluated left to right, so entries are looked up in constructor order; a
        // wrong-typed entry stops construction with ClassCastException.
        return new ProfileScreen((FeedItemBase.FeedItemPayload) container.resolve(null, TypeKeys.keyOf(FeedItemBase.FeedItemPayload.class), null),
                (NavigationHost) container.resolve(null, TypeKeys.keyOf(NavigationHost.class), null),
                (ThemeProvider) container.resolve(null, TypeKeys.keyOf(ThemeProvider.class), null),
                (SessionStore) container.resolve(null, TypeKeys.keyOf(SessionStore.class), null),
                (LayoutHost) container.resolve(null, TypeKeys.keyOf(LayoutHost.class), null)
        );
    }
}
