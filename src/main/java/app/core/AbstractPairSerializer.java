package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a key and a value as the elements 0 and 1 of one structure and reads them back in any
 * order, as kotlinx.serialization's key-value serializers do; subclasses take the two parts apart
 * and put them together.
 */
public abstract class AbstractPairSerializer implements KSerializer {
    /**
     * Differs from null, so a key or value that decodes to null still counts as present.
     */
    private static final Object MISSING = new Object();

    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;

    public AbstractPairSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    public abstract Object keyOf(Object obj);

    public abstract Object valueOf(Object obj);

    public abstract Object toPair(Object k, Object v);

    @Override
    public void serialize(Encoder encoder, Object value) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder structure = encoder.beginStructure(descriptor);
        // The key is element 0 and the value element 1; deserialize reads them by these same
        // indices.
        structure.encodeSerializableElement(descriptor, 0, keySerializer, keyOf(value));
        structure.encodeSerializableElement(descriptor, 1, valueSerializer, valueOf(value));
        structure.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        Object key = MISSING;
        Object value = MISSING;
        // Sequential formats give both elements in order, so they are read without asking for
        // indices.
        if (structure.decodeSequentially()) {
            key = structure.decodeSerializableElement(descriptor, 0, keySerializer, null);
            value = structure.decodeSerializableElement(descriptor, 1, valueSerializer, null);
        } else {
            // Other formats may give the elements in any order, or one twice; a repeated element
            // keeps its last value.
            for (int index; (index = structure.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
                if (index == 0) {
                    key = structure.decodeSerializableElement(descriptor, 0, keySerializer, null);
                } else if (index == 1) {
                    value = structure.decodeSerializableElement(descriptor, 1, valueSerializer, null);
                } else {
                    throw new SerializationException("Invalid index: " + index);
                }
            }
        }
        structure.endStructure(descriptor);
        // Checked only after endStructure, so the structure is closed before a missing element
        // fails.
        if (key == MISSING) throw new SerializationException("Element 'key' is missing");
        if (value == MISSING) throw new SerializationException("Element 'value' is missing");
        return toPair(key, value);
    }
}
