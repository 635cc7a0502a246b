package core;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of a function reference such as StateListener::onStart, as Kotlin compiles one.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {

    public FunctionReferenceBase(int arity, Class owner, String name, String signature) {
        super(arity, owner, name, signature, 0);
    }
}
