package app.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * The end of a timed dialog: waits for the timeout, then cancels the dialog's scope, and with it
 * every coroutine the dialog still runs there (this one included).
 */
public final class DismissAction extends SuspendLambda implements Function2 {

    /** A kotlin.time.Duration. */
    public final long timeout;
    public final kotlinx.coroutines.CoroutineScope scope;
    public int label;

    public DismissAction(long timeout, kotlinx.coroutines.CoroutineScope scope, Continuation<? super DismissAction> completion) {
        // Arity 2: the scope receiver and the continuation.
        super(2, completion);
        this.timeout = timeout;
        this.scope = scope;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        return new DismissAction(this.timeout, this.scope, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((DismissAction) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume, such as a cancellation during the delay, throws here, and the scope is
        // then not cancelled.
        ResultKt.throwOnFailure(result);
        // Label 0 is the first run; resumed after the delay, label is 1 and the code goes straight
        // to the cancel.
        if (this.label == 0) {
            this.label = 1;
            // Waits whole milliseconds, truncated: 1.9 ms waits 1 ms.
            Object delayed = DelayKt.delay(DurationUtils.inWholeMillis(this.timeout), this);
            if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return delayed;
            }
        }
        // This coroutine is cancelled too if it runs in the scope; it still returns normally.
        ObjectsUtils.cancel(this.scope, null);
        return Unit.INSTANCE;
    }
}
