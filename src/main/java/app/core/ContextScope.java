package app.core;

/**
 * A scope over a given context, as kotlinx.coroutines' ContextScope; it is each of the project's
 * renamed scope types.
 */
public final class ContextScope implements CoroutineScope, ChildScope, WorkScope, LaunchScope,
        DialogCoroutineScope, core.TaskScope, SourceScope {

    public final kotlin.coroutines.CoroutineContext context;

    public ContextScope(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        // The same text that kotlinx.coroutines gives its own scopes, so logs read alike.
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}
