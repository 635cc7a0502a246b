package app.core;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Kotlin class keys, by which the container binds and resolves types.
 */
public final class TypeKeys {

    private TypeKeys() {
    }

    public static <T> KClass<T> keyOf(Class<T> type) {
        // The same Class always maps to an equal KClass, so keys made twice match.
        return JvmClassMappingKt.getKotlinClass(type);
    }

    /**
     * The key as Kotlin prints it, e.g. in messages.
     */
    public static String typeName(Class<?> type) {
        return String.valueOf(keyOf(type));
    }
}
