/*
 * kotlinx.serialization serializer that writes a UInt as an inline element wrapping an int.
 * serialize takes the int stored in the UInt's data field and writes it through encodeInline with
 * the shared descriptor. deserialize reverses this by reading the int back through decodeInline
 * and wrapping it in a new UInt. Both directions must use the same descriptor so that formats
 * handle the inline wrapper consistently.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor(
            "kotlin.UInt",
            new InlineElementSerializer(IntSerializer.INSTANCE)
    );

    @Override
    public final Object deserialize(Decoder decoder) {
        Decoder inline = decoder.decodeInline(descriptor);
        int value = inline.decodeInt();
        return new UInt(value);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        int value = ((UInt) obj).data;
        Encoder inline = encoder.encodeInline(descriptor);
        inline.encodeInt(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
