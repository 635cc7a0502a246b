package dralalio.launcher.dialog;

import java.util.Collection;

import core.Function2;
import core.Lambda;
import core.Unit;

/**
 * A single-selection sheet's completion callback in the multi-selection slot: it gets the sheet
 * and the one selected value, or null when none is selected.
 */
public final class CompleteCallbackAdapter extends Lambda<Unit> implements Function2<Object, Object, Unit> {

    public final kotlin.jvm.functions.Function2 callback;

    public CompleteCallbackAdapter(kotlin.jvm.functions.Function2 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object sheet, Object selection) {
        // The selection must be a Collection; only its first value in iteration order is passed,
        // and an empty one gives null.
        Collection<?> values = (Collection<?>) selection;
        this.callback.invoke(sheet, values.isEmpty() ? null : values.iterator().next());
        return Unit.INSTANCE;
    }
}
