package app.core;

/**
 * Asks for the notification permission; the prompt is checked again when the home screen comes
 * back.
 */
public final class RequestNotificationPermissionAction extends SuspendLambda implements Function2 {
    public final MorningModeSurveyController controller;
    public final PromptItem item;

    public RequestNotificationPermissionAction(MorningModeSurveyController controller, PromptItem item, Continuation<? super RequestNotificationPermissionAction> completion) {
        super(2, completion);
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh instance with the same controller and item. The value argument is
        // not kept.
        return new RequestNotificationPermissionAction(this.controller, this.item, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((RequestNotificationPermissionAction) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown before any work, so the request is never made
        // after a failure.
        ResultKt.throwOnFailure(result);
        // Only the request is made here. The answer is not awaited, and the prompt is checked
        // again when the home screen returns.
        this.controller.context.requestPermission("android.permission.POST_NOTIFICATIONS");
        return Unit.INSTANCE;
    }
}
