package app.core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    /**
     * arity is the number of parameters invoke takes, e.g. 2 for a Function2.
     */
    public Lambda(int arity) {
        super(arity);
    }
}
