/*
 * Serializes KeyValuePair objects as a two-element class named kotlin.Pair. The base class
 * receives both element serializers, while keyOf, valueOf and toPair take a pair apart and build
 * it again.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PairSerializer<K, V> extends AbstractPairSerializer {
    public final SerialDescriptor descriptor;

    public PairSerializer(KSerializer keySerializer, KSerializer valueSerializer) {
        super(keySerializer, valueSerializer);
        // The descriptor is built once here, with no type-parameter descriptors, and
        // PairDescriptorBuilder supplies its elements.
        this.descriptor = SerialDescriptors.buildClassSerialDescriptor("kotlin.Pair", new SerialDescriptor[0], new PairDescriptorBuilder(keySerializer, valueSerializer));
    }

    @Override
    public final Object keyOf(Object obj) {
        return ((KeyValuePair) obj).first;
    }

    @Override
    public final Object valueOf(Object obj) {
        return ((KeyValuePair) obj).second;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toPair(Object k, Object v) {
        return new KeyValuePair<>(k, v);
    }
}
