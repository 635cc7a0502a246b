package app.core;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * The coroutine of a block launched by BackgroundRunner, as kotlinx.coroutines' StandaloneCoroutine:
 * it is the block's job, and a failure that no parent handles goes to the context's exception
 * handler.
 */
public final class LaunchedJob extends AbstractCoroutine<Object> implements Job, LaunchedTask {

    public LaunchedJob(kotlin.coroutines.CoroutineContext parentContext) {
        // The two trues initialize the parent job at once and start the coroutine active.
        super(parentContext, true, true);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        // Returning true marks the exception as handled once it has gone to the context's handler.
        return true;
    }
}
