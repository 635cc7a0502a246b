package app.core;

/**
 * A client's service: its current session, or a fetch of a newer one.
 */
public interface ClientSession {

    Object getSession();

    /**
     * Answers through the callback rather than by return, so the result may come later.
     */
    void fetch(ConnectionOptions options, ResponseCallback callback);
}
