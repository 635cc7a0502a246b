/*
 * Builds a new scope from a ChildJob wrapping the given scope's Job, combined with
 * DefaultDispatcher.
 */
package app.core;

public final class StateFactory {
    public static ContextScope newScope(kotlinx.coroutines.CoroutineScope scope) {
        Job parent = scope.getCoroutineContext().get(Job.Key.INSTANCE);
        return ObjectsUtils.scopeOf(CombinedContext.Companion.combine(new ChildJob(parent), DefaultDispatcher.INSTANCE));
    }
}
