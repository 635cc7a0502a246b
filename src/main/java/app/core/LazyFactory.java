package app.core;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy(mode, initializer), with the mode given as Kotlin's when-mappings number it: its
 * ordinal plus one (3 is NONE).
 */
public final class LazyFactory {

    @SuppressWarnings("unchecked")
    public static LazyResult create(int mode, Function0<?> initializer) {
        // Mode 1 gives SYNCHRONIZED, 2 PUBLICATION and 3 NONE; 0 or anything above 3 throws
        // ArrayIndexOutOfBoundsException.
        LazyThreadSafetyMode threadSafety = LazyThreadSafetyMode.values()[mode - 1];
        return new LazyResult(LazyKt.lazy(threadSafety, (Function0<Object>) initializer));
    }
}
