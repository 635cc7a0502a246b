package app.core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class ArityLambda extends kotlin.jvm.internal.Lambda<Object> {

    /**
     * The arity is the number of parameters that invoke takes.
     */
    public ArityLambda(int arity) {
        super(arity);
    }
}
