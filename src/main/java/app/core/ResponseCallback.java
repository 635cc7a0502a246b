package app.core;

/**
 * Hands a fetched answer on to the request's callback.
 */
public final class ResponseCallback {

    public final Callback callback;

    public ResponseCallback(Callback callback) {
        this.callback = callback;
    }

    public void onResponse(Object response) {
        // The response is passed on as it came, with no check or conversion.
        callback.onResult(response);
    }
}
