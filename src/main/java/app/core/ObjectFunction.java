package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, as Kotlin's Function1, whose implementations write populate.
 */
public interface ObjectFunction extends Function1<Object, Object> {

    Object populate(Object receiver);

    @Override
    default Object invoke(Object receiver) {
        // Java implementations write populate; Kotlin callers invoke the object as a function.
        return populate(receiver);
    }
}
