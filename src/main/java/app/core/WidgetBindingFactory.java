/*
 * Creates a WidgetBinding from five ComponentScope entries, including the WidgetManager from the
 * launcher widget package and the AppScope, each looked up by class key.
 */
package app.core;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetBindingFactory extends LambdaBase implements TwoArgFunction {

    public static final WidgetBindingFactory INSTANCE = new WidgetBindingFactory();

    public WidgetBindingFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;

        // Entries are resolved left to right in the order the constructor takes them; a
        // wrong-typed entry aborts with ClassCastException.
        return new WidgetBinding((AppScope) container.resolve(null, TypeKeys.keyOf(AppScope.class), null),
                (ClickRouter) container.resolve(null, TypeKeys.keyOf(ClickRouter.class), null),
                (ViewHost) container.resolve(null, TypeKeys.keyOf(ViewHost.class), null),
                (ThemeProvider) container.resolve(null, TypeKeys.keyOf(ThemeProvider.class), null),
                (WidgetManager) container.resolve(null, TypeKeys.keyOf(WidgetManager.class), null)
        );
    }
}
