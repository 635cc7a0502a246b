/*
 * A VeException subtype that adds an ErrorDetail to the status code and cause it passes to its
 * superclass.
 */
package dralalio.launcher.util;

import core.ErrorDetail;

public final class PvException extends VeException {

    public final ErrorDetail errorDetail;

    public PvException(int httpStatusCode, ErrorDetail errorDetail, Throwable cause) {
        super(httpStatusCode, cause);
        this.errorDetail = errorDetail;
    }
}
