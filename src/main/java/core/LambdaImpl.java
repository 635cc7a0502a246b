package core;

/**
 * Base of a function object: a Kotlin lambda of the given arity.
 */
// Raw, so that a subclass may implement a raw function type as well.
@SuppressWarnings("rawtypes")
public abstract class LambdaImpl extends kotlin.jvm.internal.Lambda {

    public LambdaImpl(int arity) {
        // The arity is the number of parameters that invoke takes.
        super(arity);
    }
}
