package app.core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class AbstractLambda<R> extends kotlin.jvm.internal.Lambda<R> {

    /**
     * The arity is the number of parameters that invoke takes.
     */
    public AbstractLambda(int arity) {
        super(arity);
    }
}
