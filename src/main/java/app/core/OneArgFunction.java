package app.core;

/**
 * A function of one argument, as Kotlin's Function1.
 */
public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
