package app.core;

import okio.BufferedSource;

/**
 * Content read from a buffer or a connection.
 */
public final class BufferedContentSource extends ContentSource {

    public BufferedContentSource(BufferedSource source) {
        // The source goes to ContentSource unchanged.
        super(source);
    }
}
