package app.core;

/**
 * A job that can be cancelled, as kotlinx.coroutines' Job.
 */
public interface CancellableTask extends kotlinx.coroutines.Job {
}
