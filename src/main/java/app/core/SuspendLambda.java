package app.core;

/**
 * A suspend lambda whose subclasses write create with the project's Continuation type, as Kotlin's
 * kotlin.coroutines.jvm.internal.SuspendLambda but for its FunctionBase, since the subclasses
 * implement raw function types.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements ProjectContinuation<Object>, kotlin.coroutines.jvm.internal.SuspendFunction {

    // Parameters of the lambda, its completion included.
    public final int arity;

    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation<?> completion) {
        super((kotlin.coroutines.Continuation<Object>) completion);
        // Counts the completion too, e.g. 2 for a lambda of one parameter.
        this.arity = arity;
    }

    /**
     * Makes a copy of this lambda that runs for the given completion.
     */
    public Continuation<?> create(Object value, Continuation<?> completion) {
        // Reached only when a subclass that is started has not overridden create.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    // Kotlin's coroutine start calls this one with its own completion, wrapped here.
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value,
            kotlin.coroutines.Continuation<?> completion) {
        // Wraps Kotlin's completion in the project's type, so that the subclass's create above
        // receives it.
        return (kotlin.coroutines.Continuation) create(value, ProjectContinuation.of(completion));
    }
}
