package app.core;

/**
 * A function of one argument, as Kotlin's Function1, whose implementations write apply.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {

    R apply(P1 p1);

    /**
     * Kotlin callers use invoke, which routes to apply, so implementations write only apply.
     */
    @Override
    default R invoke(P1 p1) {
        return apply(p1);
    }
}
