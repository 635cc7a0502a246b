package app;

/**
 * Base of a validator: a Kotlin lambda of the given arity.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseValidator extends kotlin.jvm.internal.Lambda {

    /**
     * The arity is the number of parameters that invoke takes.
     */
    public BaseValidator(int arity) {
        super(arity);
    }
}
