package app.core;

import com.google.android.gms.common.api.Api;

/**
 * Answers a request to a Play Services client through the callback.
 */
public interface ResultHandler {

    /**
     * The answer goes through the callback, not through a return value.
     */
    void handleRequest(Api.Client client, Callback callback);
}
