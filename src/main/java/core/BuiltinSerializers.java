package core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.StringCompanionObject;

/**
 * kotlinx.serialization's serializers of built-in types.
 */
public final class BuiltinSerializers {
    /**
     * The serializer of non-null strings.
     */
    public static final KSerializer<String> STRING_SERIALIZER = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);

    private BuiltinSerializers() {
    }
}
