package core;

import app.core.Continuation;
import app.core.SuspendLambda;

/**
 * A suspend lambda whose completion is a TaskContinuation; otherwise a SuspendLambda.
 */
public abstract class SuspendBlock extends SuspendLambda {

    public SuspendBlock(int arity, TaskContinuation<?> completion) {
        // The completion is passed on as the SuspendLambda's continuation.
        super(arity, (Continuation<?>) completion);
    }
}
