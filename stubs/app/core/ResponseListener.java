// Stand-in for Google Analytics' measurement service: told the outcome of an upload.
package app.core;

import java.util.Map;

public interface ResponseListener {
    void onResponse(String url, int statusCode, Throwable error, byte[] data, Map headers);
}
