package app.core;

/**
 * Receives the outcome of a call to a service, its result or its failure, which it keeps.
 */
public class Callback {
    public Exception error;
    public Object result;

    public void onResult(Object result) {
        // Result and error are kept apart; a later call overwrites the earlier value.
        this.result = result;
    }

    public void onError(Exception error) {
        this.error = error;
    }
}
