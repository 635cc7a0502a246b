package app.core;

import java.util.Collections;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kotlinx.serialization's ClassSerialDescriptorBuilder.element with its defaults: no annotations,
 * not optional.
 */
public final class ClassDescriptorBuilder {

    private ClassDescriptorBuilder() {
    }

    public static void element(ClassSerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
        // Java cannot omit Kotlin's default arguments, so the empty annotation list and isOptional
        // false are passed explicitly.
        builder.element(elementName, descriptor, Collections.emptyList(), false);
    }
}
