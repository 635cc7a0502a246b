package app.core;

/**
 * A job that a dialog started, with the handle that cancels the work it waits for.
 */
public final class JobState {

    public final kotlinx.coroutines.Job job;
    public final CancelHandle cancelHandle;

    public JobState(kotlinx.coroutines.Job job, CancelHandle cancelHandle) {
        this.job = job;
        this.cancelHandle = cancelHandle;
    }

    public interface CancelHandle {

        void cancel(boolean mayInterrupt, long reason);
    }
}
