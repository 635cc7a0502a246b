package dralalio.launcher.model;

import core.FunctionReferenceBase;
import core.StateListener;
import core.ActionFunction;
import core.Unit;

public final class HomeActivityLifecycleCallbacks$OnStopCallback extends FunctionReferenceBase implements ActionFunction {

    /**
     * One shared instance is used, and it holds no state.
     */
    public static final HomeActivityLifecycleCallbacks$OnStopCallback INSTANCE = new HomeActivityLifecycleCallbacks$OnStopCallback();

    public HomeActivityLifecycleCallbacks$OnStopCallback() {
        super(1, StateListener.class, "onStop", "onStop()V");
    }

    @Override
    public final Object invoke(Object obj) {
        ((StateListener) obj).onStop();
        return Unit.INSTANCE;
    }
}
