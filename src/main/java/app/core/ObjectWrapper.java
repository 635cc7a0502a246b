package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Gives an owner's lifecycle scope as one of the project's scopes.
 */
public final class ObjectWrapper {

    private ObjectWrapper() {
    }

    /**
     * A scope on the owner's lifecycle scope (main thread, cancelled when the owner is destroyed),
     * under a supervising child job of the project's type, so that StateFactory.newScope can read
     * it.
     */
    public static ContextScope wrap(LifecycleOwner owner) {
        kotlin.coroutines.CoroutineContext context = LifecycleOwnerKt.getLifecycleScope(owner).getCoroutineContext();
        // A child of the lifecycle job, so it is cancelled when the owner is destroyed. As a
        // supervisor, one failing child leaves its siblings running.
        return new ContextScope(context.plus(ChildJob.supervisor(context.get(kotlinx.coroutines.Job.Key))));
    }
}
