package core;

/**
 * Message builders for HTTP errors, as Kotlin's string templates compile them.
 */
public final class HttpMessages {

    private HttpMessages() {
    }

    /**
     * A builder that holds the prefix, the status and the separator, e.g. "HTTP 404, ".
     */
    public static StringBuilder builder(String prefix, int status, String separator) {
        // The caller appends the rest; e.g. prefix "HTTP ", 404 and ", " give "HTTP 404, ".
        return new StringBuilder().append(prefix).append(status).append(separator);
    }
}
