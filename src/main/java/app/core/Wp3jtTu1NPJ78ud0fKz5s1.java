package app.core;

/**
 * A continuation, as Kotlin's kotlin.coroutines.Continuation.
 */
public interface Wp3jtTu1NPJ78ud0fKz5s1<T> extends kotlin.coroutines.Continuation<T> {
}
