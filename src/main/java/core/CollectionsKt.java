package core;

/**
 * Kotlin's collection helpers, as the project's files call them.
 */
public final class CollectionsKt {

    private CollectionsKt() {
    }

    /** Throws the ArithmeticException of an index that overflowed, as Kotlin's throwIndexOverflow. */
    public static void throwIndexOverflow() {
        // Always throws and never returns normally.
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
