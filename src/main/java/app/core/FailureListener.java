package app.core;

/**
 * Told when a task fails, as Play Services' OnFailureListener.
 */
public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
}
