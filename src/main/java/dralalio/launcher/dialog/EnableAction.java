package dralalio.launcher.dialog;

import app.core.ValidationListener;

import core.Function1;
import core.Lambda;
import core.Unit;

/**
 * The positive button of an enable-or-disable sheet: it enables what is disabled, then runs the
 * listener.
 */
public final class EnableAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ValidationListener listener;
    public final kotlin.jvm.functions.Function1 onChange;
    public final boolean enabled;

    public EnableAction(ValidationListener listener, kotlin.jvm.functions.Function1 onChange, boolean enabled) {
        super(1);
        this.listener = listener;
        this.onChange = onChange;
        this.enabled = enabled;
    }

    @Override
    public Unit invoke(Object view) {
        // Only a disabled state is switched on, so an enabled one gets no change call.
        if (!this.enabled) {
            this.onChange.invoke(Boolean.TRUE);
        }
        // The listener runs either way, after any change.
        this.listener.onValidated();
        return Unit.INSTANCE;
    }
}
