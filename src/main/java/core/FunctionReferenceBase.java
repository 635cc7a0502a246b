package core;

/**
 * Base of a function reference such as StateListener::onStart: a Kotlin function of the
 * reference's arity. It is a Lambda, not Kotlin's FunctionReferenceImpl, whose raw FunctionBase
 * would keep a Java subclass from implementing a Kotlin function type.
 */
public abstract class FunctionReferenceBase extends kotlin.jvm.internal.Lambda<Object> {

    public FunctionReferenceBase(int arity, Class owner, String name, String signature) {
        // The Lambda takes only the arity, the reference's number of parameters.
        super(arity);
    }
}
