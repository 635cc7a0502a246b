package app.core;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A response body as OkHttp reads it: its media type (which also gives the charset that string()
 * decodes with), its length and its source.
 */
public abstract class ResponseContent extends ResponseBody {

    public abstract ContentMediaType getMediaType();

    /**
     * The content's length in bytes, or -1 when unknown.
     */
    public abstract long getContentLength();

    public abstract ContentSource getSource();

    @Override
    public final okhttp3.MediaType contentType() {
        MediaType mediaType = getMediaType();
        // Without a media type this gives null, and OkHttp's string() then decodes as UTF-8.
        return mediaType == null ? null : mediaType.value;
    }

    @Override
    public final long contentLength() {
        return getContentLength();
    }

    @Override
    public final BufferedSource source() {
        return getSource().source;
    }
}
