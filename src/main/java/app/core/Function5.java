package app.core;

/**
 * A function of four arguments and a result, as Kotlin's Function4.
 */
public interface Function5<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
