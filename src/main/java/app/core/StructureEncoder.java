package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * kotlinx.serialization's CompositeEncoder, with the enum element that the project's codec writes
 * by ordinal.
 */
public interface StructureEncoder extends CompositeEncoder {

    /**
     * Writes the enum by ordinal, so reordering its constants changes what gets written.
     */
    void encodeEnumElement(int index, int ordinal, SerialDescriptor descriptor);

    void writeEnumValue(int ordinal);
}
