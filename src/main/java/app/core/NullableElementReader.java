package app.core;

import kotlinx.serialization.DeserializationStrategy;

/**
 * Reads a nullable element with its tag already pushed: the value when the decoder marks it not
 * null, else null.
 */
public final class NullableElementReader extends AbstractLambda<Object> implements Function0<Object> {
    public final TaggedDecoder decoder;
    public final DeserializationStrategy deserializer;
    public final Object previousValue;

    public NullableElementReader(TaggedDecoder decoder, DeserializationStrategy deserializer, Object previousValue) {
        // Arity 0, matching Function0.
        super(0);
        this.decoder = decoder;
        this.deserializer = deserializer;
        this.previousValue = previousValue;
    }

    @Override
    public Object invoke() {
        // The not-null mark must be read before the value. When it is false, decodeNull consumes
        // the element.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(deserializer) : decoder.decodeNull();
    }
}
