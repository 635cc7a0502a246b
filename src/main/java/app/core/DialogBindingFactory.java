/*
 * Creates a DialogBinding from six container entries, among them the DialogPayload nested in
 * AbstractTimedDialog and the AppScope. Each entry is resolved by its class key from the
 * ComponentScope given as first argument.
 */
package app.core;

public final class DialogBindingFactory extends LambdaBase implements TwoArgFunction {

    public static final DialogBindingFactory INSTANCE = new DialogBindingFactory();

    public DialogBindingFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;
        // Lookups run left to right in parameter order; a non-ComponentScope argument or a
        // wrong-typed entry raises ClassCastException.
        return new DialogBinding((dralalio.launcher.dialog.AbstractTimedDialog.DialogPayload) container.resolve(null, TypeKeys.keyOf(dralalio.launcher.dialog.AbstractTimedDialog.DialogPayload.class), null),
                (DialogState) container.resolve(null, TypeKeys.keyOf(DialogState.class), null),
                (DialogRouter) container.resolve(null, TypeKeys.keyOf(DialogRouter.class), null),
                (DialogTheme) container.resolve(null, TypeKeys.keyOf(DialogTheme.class), null),
                (DialogHost) container.resolve(null, TypeKeys.keyOf(DialogHost.class), null),
                (AppScope) container.resolve(null, TypeKeys.keyOf(AppScope.class), null)
        );
    }
}
