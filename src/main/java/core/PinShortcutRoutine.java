package core;

import app.core.Continuation;
import app.core.Function2;
import app.core.SuspendLambda;

import dralalio.launcher.shortcut.AddItemActivity;
import dralalio.launcher.shortcut.ShortcutCreationException;

/**
 * Pins the requested shortcut: the request is accepted, so that the system pins it for the
 * launcher, and the activity finishes. A request that is no longer valid is shown as an error.
 */
public final class PinShortcutRoutine extends SuspendLambda implements Function2 {

    public final AddItemActivity activity;

    public PinShortcutRoutine(AddItemActivity activity, Continuation<? super PinShortcutRoutine> completion) {
        // Arity 2: invoke takes the receiver and the continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // A fresh instance for each run; only the activity is carried over, the value is not
        // needed.
        return new PinShortcutRoutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Starts the body with Unit as its first result, so the failure check passes.
        return ((PinShortcutRoutine) create(receiver, (Continuation<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in is rethrown before the request is touched.
        ResultChecks.throwOnFailure(result);
        // accept returns false when the request is no longer valid, such as one already handled.
        if (!this.activity.pinRequest.accept()) {
            String id = this.activity.pinRequest.getShortcutInfo().getId();
            this.activity.errorHandler.getValue().showError(new ShortcutCreationException(2, "Shortcut " + id + " could not be pinned", null), this.activity);
        }
        // The activity finishes whether or not the pin succeeded.
        this.activity.finishWithResult();
        return UnitValue.INSTANCE;
    }
}
