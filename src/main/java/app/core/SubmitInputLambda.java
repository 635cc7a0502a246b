package app.core;

import dralalio.launcher.dialog.PinRequestDialog;

/**
 * The submission of an input dialog: hands the label and the typed text to the owner, then closes
 * the dialog on the main thread.
 */
public final class SubmitInputLambda extends SuspendLambda implements Function2 {

    public final InputController owner;
    public final String text;
    public final String label;
    public final PinRequestDialog dialog;

    public SubmitInputLambda(InputController owner, String text, String label, PinRequestDialog dialog, Continuation<? super SubmitInputLambda> completion) {
        super(2, completion);
        this.owner = owner;
        this.text = text;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // A fresh copy per start, carrying the same fields, so one instance can be started more
        // than once.
        return new SubmitInputLambda(this.owner, this.text, this.label, this.dialog, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SubmitInputLambda) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure that the resumer handed in, before any work is done.
        ResultKt.throwOnFailure(result);
        // Label first, then text, in the order submit takes them.
        this.owner.submit.invoke(this.label, this.text);
        // dismiss must run on the UI thread, and this lambda may run off it.
        this.dialog.view.runOnUiThread(this.dialog::dismiss);
        return Unit.INSTANCE;
    }
}
