package app.core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class BaseLambda extends kotlin.jvm.internal.Lambda<Object> {

    /**
     * The arity is the number of parameters that invoke takes.
     */
    public BaseLambda(int arity) {
        super(arity);
    }
}
