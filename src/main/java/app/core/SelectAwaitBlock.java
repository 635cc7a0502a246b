package app.core;

/**
 * The block a select runs with the result of the job it waited on: a suspend function of that
 * result, as Kotlin's suspend (T) -> R.
 */
public interface SelectAwaitBlock<T, R> extends BinaryFunction<T, CoroutineContinuation<? super R>, Object> {
}
