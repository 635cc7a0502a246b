package app.core;

/**
 * A function of three arguments and a result, as Kotlin's Function3.
 */
public interface QuadFunction<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
