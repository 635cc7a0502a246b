package app.core;

/**
 * Checks on a coroutine's result, as Kotlin's kotlin.ResultKt.
 */
public final class eXXoMuWZeh0plf {

    private eXXoMuWZeh0plf() {
    }

    /**
     * Throws the failure a result holds; a successful result passes.
     */
    public static void o2EILXW2PdypPU3EN6RLMzv(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
