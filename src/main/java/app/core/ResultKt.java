package app.core;

/**
 * Checks on a coroutine's result, as Kotlin's kotlin.ResultKt.
 */
public final class ResultKt {

    private ResultKt() {
    }

    /**
     * Throws the failure a result holds; a successful result passes.
     */
    public static void throwOnFailure(Object result) {
        // Returns normally for any value that is not a Result failure.
        kotlin.ResultKt.throwOnFailure(result);
    }
}
