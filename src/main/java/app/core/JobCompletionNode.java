package app.core;

import kotlinx.coroutines.Deferred;

/**
 * A handler that a job runs once when it completes, as kotlinx.coroutines' old JobNode: invoke is
 * the handler, resumeWithException what it does.
 */
public abstract class JobCompletionNode implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * Null until attachTo runs.
     */
    private CoroutineJob job;

    public final CoroutineJob getJob() {
        return job;
    }

    public abstract void resumeWithException(Throwable cause);

    /**
     * Joins this node to the job, as the old JobSupport did when it installed a node: the job runs
     * it once when it completes, at once if it has. Disposing the handle takes it off.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlinx.coroutines.DisposableHandle attachTo(Deferred<?> job) {
        // Set before registering, because a job that is already complete runs the handler at once,
        // and getJob must answer by then.
        this.job = new CoroutineJob(job);
        // The raw cast fits this node's Object-to-Object signature to the handler type. Disposing
        // the returned handle takes the node off.
        return job.invokeOnCompletion((kotlin.jvm.functions.Function1) this);
    }
}
