package app.core;

/**
 * Handles a response with its outcome.
 */
public interface Listener extends BaseListener {

    /**
     * Gets the response together with the outcome that it ended in.
     */
    void handle(Response response, Outcome outcome);
}
