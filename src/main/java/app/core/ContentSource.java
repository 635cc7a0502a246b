package app.core;

import okio.BufferedSource;

/**
 * Where a response's content is read from.
 */
public abstract class ContentSource {

    /**
     * Reading consumes the source, so every reader of this field shares one position.
     */
    public final BufferedSource source;

    protected ContentSource(BufferedSource source) {
        this.source = source;
    }
}
