package app.core;

import kotlinx.coroutines.Deferred;

/**
 * A completed job that has a result, a kotlinx.coroutines Deferred, seen through its state.
 */
public final class CoroutineJob {

    public final Deferred<?> job;

    public CoroutineJob(Deferred<?> job) {
        this.job = job;
    }

    /**
     * The job's result, or a FailedState with its failure; read from the job's public API once it
     * has completed.
     */
    public Object getState() {
        // Both calls throw while the job is still active, so call this only after the job
        // completes.
        Throwable failure = job.getCompletionExceptionOrNull();
        return failure != null ? new FailedState(failure) : job.getCompleted();
    }
}
