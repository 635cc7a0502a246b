package core;

import app.core.ProjectContinuation;

/**
 * A suspend lambda whose completion is a TaskContinuation, as Kotlin's
 * kotlin.coroutines.jvm.internal.SuspendLambda but for its FunctionBase, since the subclasses
 * implement raw function types.
 */
public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements ProjectContinuation<Object>, kotlin.coroutines.jvm.internal.SuspendFunction {

    // Parameters of the lambda, its completion included.
    public final int arity;

    @SuppressWarnings("unchecked")
    public SuspendBlock(int arity, TaskContinuation<?> completion) {
        super((kotlin.coroutines.Continuation<Object>) completion);
        this.arity = arity;
    }
}
