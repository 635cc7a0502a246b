package app.core;

import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * kotlinx.serialization's CompositeDecoder, under the name that the project's decoders use.
 */
public interface ValueDecoder extends CompositeDecoder {
}
