package core;

import app.core.Response;

/**
 * The text of a billing response, as its toString gives it.
 */
public final class ResponseText {

    private ResponseText() {
    }

    public static String describe(Response response) {
        // Whatever the response's toString gives; a null response throws.
        return response.toString();
    }
}
