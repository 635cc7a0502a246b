package core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The errors of kotlinx.serialization's generated serializers.
 */
public final class SerializationExceptions {
    private SerializationExceptions() {
    }

    /** Throws kotlinx.serialization's MissingFieldException for the fields of the mask not seen. */
    public static void throwMissingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        // Each set bit of goldenMask is a required field; each one still clear in seen is reported
        // missing.
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
