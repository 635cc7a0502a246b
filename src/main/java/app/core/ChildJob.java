package app.core;

import kotlinx.coroutines.JobImpl;

/**
 * A job that is cancelled with its parent, as kotlinx.coroutines' Job(parent), which it is.
 */
public class ChildJob extends JobImpl implements Job {

    public ChildJob(kotlinx.coroutines.Job parent) {
        super(parent);
    }

    /**
     * A child job that a failed child of its own does not cancel, as kotlinx.coroutines'
     * SupervisorJob(parent).
     */
    public static ChildJob supervisor(kotlinx.coroutines.Job parent) {
        return new ChildJob(parent) {
            @Override
            public boolean childCancelled(Throwable cause) {
                // Returning false keeps a failed child from cancelling this job and its other
                // children, as SupervisorJob does.
                return false;
            }
        };
    }
}
