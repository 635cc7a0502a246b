/*
 * Reports an HTTP failure as a server connection error and keeps the status code and the raw error
 * payload for callers. The message is built once, before the fields are set, from
 * HttpMessages.builder with the status followed by either the payload's details or a note about
 * why they could not be read.
 */
package dralalio.launcher.util;

import core.ErrorMessages;
import core.HttpMessages;
import core.Results;

import dralalio.launcher.backend.model.common.ErrorResponse;

public final class HttpException extends ServerConnectionException {

    public static final Companion Companion = new Companion();
    public final int httpStatusCode;
    public final Object errorResponse;

    public HttpException(int httpStatusCode, Object errorResponse) {
        super(buildMessage(httpStatusCode, errorResponse), null);
        this.httpStatusCode = httpStatusCode;
        this.errorResponse = errorResponse;
    }

    private static String buildMessage(int httpStatusCode, Object errorResponse) {
        StringBuilder builder = HttpMessages.builder("HTTP ", httpStatusCode, ", ");
        String details;
        // requireSuccess and the ErrorResponse cast both run inside the try, so a payload of the
        // wrong type or a failed one lands in the catch instead of escaping the constructor.
        try {
            Results.requireSuccess(errorResponse);
            ErrorResponse response = (ErrorResponse) errorResponse;
            String message = response.message;
            // Only a null message gets the placeholder; a null reason or route is appended as
            // "null".
            String shownMessage = message == null ? "not provided" : message;
            details = "reason=" + response.reason + ", msg=" + shownMessage + ", route=" + response.route;
        } catch (Throwable e) {
            StringBuilder failure = new StringBuilder("failed to load error response: ")
                    .append(e.getClass().getSimpleName()).append('(');
            String message = e.getMessage();
            // The note names the exception's simple class name and its message, or "w/o msg" when
            // there is none, inside parentheses.
            details = ErrorMessages.appendAndBuild(failure, message == null ? "w/o msg" : message, ')');
        }
        return builder.append(details).toString();
    }

    public static final class Companion {
    }
}
