package app.core;

/**
 * A job that a dialog started, with the handle that cancels the work it waits for; a location
 * dialog's also has what it looks the location up with.
 */
public final class JobState {

    public final kotlinx.coroutines.Job job;
    public final CancelHandle cancelHandle;

    public final LocationSource locationSource;
    public final LocationRepository tracker;
    public final FeedbackSettings settings;

    public JobState(kotlinx.coroutines.Job job, CancelHandle cancelHandle) {
        // Dialogs other than the location dialog have no location lookup, so these three stay
        // null.
        this(job, cancelHandle, null, null, null);
    }

    public JobState(kotlinx.coroutines.Job job, CancelHandle cancelHandle, LocationSource locationSource, LocationRepository tracker, FeedbackSettings settings) {
        this.job = job;
        this.cancelHandle = cancelHandle;
        this.locationSource = locationSource;
        this.tracker = tracker;
        this.settings = settings;
    }

    public interface CancelHandle {

        /**
         * reason is passed as a long code; mayInterrupt says whether running work may be
         * interrupted.
         */
        void cancel(boolean mayInterrupt, long reason);
    }
}
