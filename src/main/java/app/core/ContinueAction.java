package app.core;

import dralalio.launcher.dialog.PinRequestDialog;

/**
 * The Continue button of a prompt: closes the prompt and goes on with its callback.
 */
public final class ContinueAction extends SuspendLambda implements QuadFunction {

    public final PromptCallback callback;
    public PinRequestDialog dialog;

    public ContinueAction(PromptCallback callback, Continuation<? super ContinueAction> completion) {
        super(3, completion);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object dialog, Object view, Object completion) {
        // Each press builds a fresh action for its own continuation; the view argument is not
        // used.
        ContinueAction action = new ContinueAction(this.callback, (Continuation<? super ContinueAction>) completion);
        action.dialog = (PinRequestDialog) dialog;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Dismissed before the callback runs, so a dialog that the callback opens is not covered
        // by this one.
        this.dialog.dismiss();
        this.callback.onContinue.invoke();
        return Unit.INSTANCE;
    }
}
