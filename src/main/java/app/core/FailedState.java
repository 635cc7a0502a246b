package app.core;

/**
 * The state of a job that failed or was cancelled, as kotlinx.coroutines' CompletedExceptionally.
 */
public final class FailedState {

    /**
     * The throwable that ended the job; a cancellation is held here too.
     */
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
