package app.core;

/**
 * A function of two arguments, as Kotlin's Function2.
 */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
