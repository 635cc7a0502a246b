/*
 * Builds a SessionView around the SessionModel resolved from the ComponentScope passed as first
 * argument.
 */
package app.core;

public final class SessionViewFactory extends LambdaBase implements TwoArgFunction {

    public static final SessionViewFactory INSTANCE = new SessionViewFactory();

    public SessionViewFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object containerArg, Object ctx) {
        ComponentScope container = (ComponentScope) containerArg;
        // ViewState.Data is resolved before the model, but the result is not kept or passed on.
        container.resolve(null, TypeKeys.keyOf(ViewState.Data.class), null);
        SessionModel model = (SessionModel) container.resolve(null, TypeKeys.keyOf(SessionModel.class), null);

        return new SessionView(model);
    }
}
