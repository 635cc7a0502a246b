package dralalio.launcher.model;

import core.FunctionReferenceBase;
import core.StateListener;
import core.ActionFunction;
import core.Unit;

public final class HomeActivityLifecycleCallbacks$OnStartCallback extends FunctionReferenceBase implements ActionFunction {

    /**
     * One shared instance is used, and it holds no state.
     */
    public static final HomeActivityLifecycleCallbacks$OnStartCallback INSTANCE = new HomeActivityLifecycleCallbacks$OnStartCallback();

    public HomeActivityLifecycleCallbacks$OnStartCallback() {
        super(1, StateListener.class, "onStart", "onStart()V");
    }

    @Override
    public final Object invoke(Object obj) {
        ((StateListener) obj).onStart();
        return Unit.INSTANCE;
    }
}
