package dralalio.launcher.util;

/**
 * A request to a content server failed: the server could not be reached, or it answered with an
 * error (HttpException).
 */
public class ServerConnectionException extends Exception {

    /**
     * Checked: callers must catch or declare it. The cause keeps the underlying failure.
     */
    public ServerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
