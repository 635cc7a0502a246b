package dralalio.launcher.dialog;

import core.Function2;
import core.Lambda;
import core.Unit;

/**
 * A plain item's click handler in the state-change slot of a selectable entry: it gets the item's
 * view and not the selection.
 */
public final class ClickCallbackAdapter extends Lambda<Unit> implements Function2<Object, Object, Unit> {

    public final kotlin.jvm.functions.Function1 onClick;

    public ClickCallbackAdapter(kotlin.jvm.functions.Function1 onClick) {
        super(2);
        this.onClick = onClick;
    }

    @Override
    public Unit invoke(Object view, Object selected) {
        // Only the view reaches onClick; the selection argument is ignored, and Unit is always
        // returned.
        this.onClick.invoke(view);
        return Unit.INSTANCE;
    }
}
