package core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class LambdaImpl extends kotlin.jvm.internal.Lambda<Object> {

    public LambdaImpl(int arity) {
        super(arity);
    }
}
