/*
 * Fills a class descriptor builder with two elements: "first" takes the key serializer's
 * descriptor and "second" takes the value serializer's. Together they give the field layout of a
 * serialized pair.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class PairDescriptorBuilder extends FunctionBase implements UnaryFunction {
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;

    public PairDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
        // Arity 1: invoked once with the ClassSerialDescriptorBuilder being filled.
        super(1);
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
        // Elements are added in this order, with first before second.
        ClassDescriptorBuilder.element(builder, "first", this.keySerializer.getDescriptor());
        ClassDescriptorBuilder.element(builder, "second", this.valueSerializer.getDescriptor());
        // The function produces no data of its own; it returns the shared unit value.
        return UnitValue.INSTANCE;
    }
}
