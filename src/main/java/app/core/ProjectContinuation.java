package app.core;

/**
 * A continuation that is every one of the project's renamed continuation types at once, so that
 * first-commit code may cast the continuation it is given to whichever of them it names. The
 * project's suspend lambdas are ones; a continuation made by Kotlin or kotlinx.coroutines is
 * wrapped by {@link #of} where it enters them.
 */
public interface ProjectContinuation<T> extends Continuation<T>, core.Continuation<T>,
        Completion<T>, core.TaskContinuation<T>, CoroutineCallback<T>, CoroutineContinuation<T>, CoroutineStep<T> {

    /**
     * The continuation itself when it is one already, otherwise a wrapper that hands each call on
     * to it.
     */
    @SuppressWarnings("unchecked")
    static <T> ProjectContinuation<T> of(kotlin.coroutines.Continuation<? super T> continuation) {
        if (continuation instanceof ProjectContinuation) {
            return (ProjectContinuation<T>) continuation;
        }
        return new Wrapper<>((kotlin.coroutines.Continuation<T>) continuation);
    }

    /**
     * Hands context and result on to a continuation made by Kotlin or kotlinx.coroutines.
     */
    final class Wrapper<T> implements ProjectContinuation<T> {

        public final kotlin.coroutines.Continuation<T> delegate;

        Wrapper(kotlin.coroutines.Continuation<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public kotlin.coroutines.CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }
}
