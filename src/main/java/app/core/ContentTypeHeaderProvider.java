/*
 * Supplies the response's media type each time it is invoked, by reading the Content-Type header
 * and parsing it. It returns null when the header is absent or parsing throws
 * IllegalArgumentException.
 */
package app.core;

public final class ContentTypeHeaderProvider extends Lambda implements Function0 {
    public final HttpResponse response;
    
    @Override
    public final Object invoke() {
        String contentType = this.response.headers.get("Content-Type");
        MediaType mediaType = null;
        if (contentType != null) {
            try {
                mediaType = MediaType.Companion.parse(contentType);
            } catch (IllegalArgumentException e) {
                // malformed header: no media type
            }
        }
        return mediaType;
    }
    
    public ContentTypeHeaderProvider(HttpResponse response) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        this.response = response;
    }
}
