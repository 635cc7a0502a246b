package dralalio.launcher.core;

import app.core.LambdaBase;
import app.core.UnaryFunction;
import app.core.UnitValue;

/**
 * Calls releaseMemory on the element it is given. A non-ReleaseCallback element throws
 * ClassCastException.
 */
public final class TrimCallback
        extends LambdaBase
        implements UnaryFunction {

    public TrimCallback() { super(1); }

    public static final TrimCallback instance = new TrimCallback();

    @Override
    public final Object invoke(Object o) {

        ((TrimCallbackHolder.ReleaseCallback) o).releaseMemory();

        // Returns UnitValue because the function type must return an Object.
        return UnitValue.INSTANCE;
    }
}
