package app.core;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A structure that one codec both reads and writes: what its beginStructure gives, for the
 * Decoder and the Encoder alike.
 */
public interface StructureDecoder extends ValueDecoder, StructureEncoder {

    StructureDecoder startStructure(SerialDescriptor descriptor);

    ValueDecoder inlineDecoder(SerialDescriptor descriptor);

    void skipStructureEnd();

    /**
     * Takes a raw Class, so the caller must cast the returned Object.
     */
    Object instantiate(Class type);

    /**
     * Raw Set, so element types are not checked here.
     */
    Set createSet(Class clazz);

    Factory findFactory(Class type);

    Factory findSetFactory(Class type);
}
