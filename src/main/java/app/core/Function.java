package app.core;

/**
 * A function type of any arity, as Kotlin's Function.
 */
public interface Function<R> extends kotlin.Function<R> {
}
