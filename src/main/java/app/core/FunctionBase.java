package app.core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class FunctionBase extends kotlin.jvm.internal.Lambda<Object> {

    /**
     * Kotlin's getArity reports this, for example 2 for a two-argument lambda.
     */
    public FunctionBase(int arity) {
        super(arity);
    }
}
