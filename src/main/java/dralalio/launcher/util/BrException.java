/*
 * A checked exception that carries a Response, takes its message from ResponseText.describe, and
 * tells callers whether the response code allows a retry.
 */
package dralalio.launcher.util;

import app.core.ObjectsUtils;
import app.core.Response;
import core.ResponseText;

public final class BrException extends Exception {

    public final Response result;

    public BrException(Response result) {
        super(messageOf(result));
        this.result = result;
    }

    private static String messageOf(Response result) {
        String message = result != null ? ResponseText.describe(result) : null;
        // "result is null" is used whether the result or its description is missing, so the
        // superclass never receives a null message.
        return message != null ? message : "result is null";
    }

    public final boolean isRetryable() {
        Object responseCode = Boolean.FALSE;
        if (this.result != null) responseCode = this.result.responseCode;

        // Retryable means code 6 or 2; without a result, Boolean.FALSE is checked instead.
        return ObjectsUtils.hasCode(responseCode, 6) || ObjectsUtils.hasCode(responseCode, 2);
    }
}
