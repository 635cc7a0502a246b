package app.core;

/**
 * Told when a task succeeds, as Play Services' OnSuccessListener.
 */
public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
}
