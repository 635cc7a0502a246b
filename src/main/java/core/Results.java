package core;

/**
 * Checks on a result, as Kotlin's kotlin.ResultKt.
 */
public final class Results {

    private Results() {
    }

    /**
     * Throws the failure a result holds; a successful result passes.
     */
    public static void requireSuccess(Object result) {
        // Returns normally unless the result is a failure, whose exception it throws.
        kotlin.ResultKt.throwOnFailure(result);
    }
}
