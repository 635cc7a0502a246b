package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as Kotlin's Function1.
 */
public interface UnaryFunction extends Function1<Object, Object> {
}
