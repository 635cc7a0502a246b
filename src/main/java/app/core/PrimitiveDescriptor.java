package app.core;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The descriptor of an inline class that wraps one primitive, as kotlinx.serialization's
 * InlinePrimitiveDescriptor: equal to the library's own for the same name, so a format that
 * treats kotlin.UInt specially (JSON writes it unsigned) knows it.
 */
public final class PrimitiveDescriptor extends PluginGeneratedSerialDescriptor {

    public PrimitiveDescriptor(String serialName, GeneratedSerializer elementSerializer) {
        super(serialName, elementSerializer, 1);
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PluginGeneratedSerialDescriptor && ((PluginGeneratedSerialDescriptor) other).isInline() && super.equals(other);
    }

    @Override
    public int hashCode() {
        // The library's inline descriptors hash this way.
        return super.hashCode() * 31;
    }
}
