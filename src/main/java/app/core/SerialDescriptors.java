package app.core;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * kotlinx.serialization's descriptor builders, under the name the project's serializers call.
 */
public final class SerialDescriptors {

    private SerialDescriptors() {
    }

    /**
     * The builder is invoked once with the ClassSerialDescriptorBuilder to fill with elements.
     */
    public static SerialDescriptor buildClassSerialDescriptor(String serialName, SerialDescriptor[] typeParameters, Function1 builder) {
        // kotlinx rejects a blank serial name. typeParameters is empty for a class without type
        // parameters.
        return SerialDescriptorsKt.buildClassSerialDescriptor(serialName, typeParameters, builder);
    }
}
