package dralalio.launcher.util;

/**
 * A failed server call: the HTTP status and the cause.
 */
public class VeException extends Exception {

    public final int httpStatusCode;

    public VeException(int httpStatusCode, Throwable cause) {
        // The message comes from the cause, and is null when the cause is null.
        super(cause);
        this.httpStatusCode = httpStatusCode;
    }
}
