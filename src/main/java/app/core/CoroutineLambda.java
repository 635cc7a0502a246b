package app.core;

/**
 * A suspend lambda whose subclasses write create with the project's Completion type; otherwise a
 * SuspendLambda.
 */
public abstract class CoroutineLambda extends SuspendLambda {

    public CoroutineLambda(int arity, Completion<?> completion) {
        super(arity, (Continuation<?>) completion);
    }

    /**
     * Makes a copy of this lambda that runs for the given completion.
     */
    public Completion<?> create(Object value, Completion<?> completion) {
        // A subclass that can be started must override this; the default throws.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    // Every completion that SuspendLambda hands on is a ProjectContinuation, so a Completion too.
    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // A completion that is not a Completion throws ClassCastException here.
        return (Continuation<?>) create(value, (Completion<?>) completion);
    }
}
