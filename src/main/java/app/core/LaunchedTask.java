package app.core;

/**
 * The job of a launched block, as kotlinx.coroutines' Job.
 */
public interface LaunchedTask extends CancellableTask {
}
