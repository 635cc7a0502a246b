package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Names the one element of an inline descriptor: the wrapped primitive's serializer. It only
 * describes; the inline class's own serializer reads and writes.
 */
public final class InlineElementSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public final KSerializer primitiveSerializer;

    public InlineElementSerializer(KSerializer primitiveSerializer) {
        this.primitiveSerializer = primitiveSerializer;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The only use of this class: it reports the one wrapped primitive as its child.
        return new KSerializer[]{primitiveSerializer};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The descriptor, serialize and deserialize always throw, so call this only for
        // childSerializers.
        throw new IllegalStateException("unsupported");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }
}
