package app.core;

/**
 * Receives the outcome of a call to a service; here its failure, which it keeps.
 */
public class Callback {
    public Exception error;

    public void onError(Exception error) {
        this.error = error;
    }
}
