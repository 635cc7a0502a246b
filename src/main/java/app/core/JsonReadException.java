package app.core;

import java.io.IOException;

/**
 * A JSON document could not be read.
 */
public final class JsonReadException extends IOException {

    /**
     * Keeps the reader's IOException as the cause.
     */
    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
