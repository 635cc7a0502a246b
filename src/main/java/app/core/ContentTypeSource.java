package app.core;

/**
 * Response content with an optional media type string, a content length and a source.
 */
public final class ContentTypeSource extends ResponseContent {

	public final String type;
	public final long contentLength;
	public final ContentSource source;

	@Override
	public final ContentMediaType getMediaType() {
		// Stays null when the type is null or cannot be parsed.
		ContentMediaType mediaType = null;
		if (type != null) {
			try {
				mediaType = ContentMediaType.Companion.parse(type);
			} catch (IllegalArgumentException e) {
				// An unparseable type yields no media type.
			}
		}
		return mediaType;
	}

	@Override
	public final long getContentLength() {
		return contentLength;
	}

	@Override
	public final ContentSource getSource() {
		return source;
	}

	public ContentTypeSource(String type, long contentLength, BufferedContentSource source) {
		this.type = type;
		this.contentLength = contentLength;
		this.source = source;
	}

}
