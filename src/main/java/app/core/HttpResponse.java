package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.Headers;

/**
 * A response that NetworkClient has read whole: its status, headers and content.
 */
public final class HttpResponse {

    public final int code;
    public final Headers headers;
    public final ResponseContent body;

    /**
     * The Content-Type header's media type, parsed on first read; null when missing or malformed.
     */
    public final Lazy<MediaType> contentType = LazyKt.lazy(new ContentTypeHeaderProvider(this));

    public HttpResponse(int code, Headers headers, ResponseContent body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The first call parses and caches. Later calls return the same result, including null.
     */
    public MediaType getContentType() {
        return contentType.getValue();
    }

    public boolean isSuccessful() {
        // Only 2xx counts: 204 is a success, while 199 and 304 are not.
        return code >= 200 && code < 300;
    }
}
