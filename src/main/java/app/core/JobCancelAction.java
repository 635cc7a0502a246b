/*
 * A suspend lambda that cancels a job. invoke builds a fresh instance through create and runs
 * invokeSuspend, which rethrows a failed incoming result and then cancels through the state's
 * cancel handle. The scope receiver is not used.
 */
package app.core;


public final class JobCancelAction extends SuspendLambda implements Function2 {
    public final JobState state;
    
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((JobCancelAction) (Object) this.create((DialogCoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The active check means a job that has already finished or been cancelled is left alone.
        if (this.state.job.isActive()) {
            this.state.cancelHandle.cancel(true, 1024L);
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new JobCancelAction(this.state, (Continuation) completion));
    }
    
    public JobCancelAction(JobState jobState, Continuation<? super JobCancelAction> completion) {
        super(2, (Continuation) completion);
        this.state = jobState;
    }
}
