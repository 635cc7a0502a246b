package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncResultTask implements Runnable {
    public final ResultSource owner;
    public final AtomicReference resultRef;

    public AsyncResultTask(ResultSource dispatcher, AtomicReference ref) {
        this.owner = dispatcher;
        this.resultRef = ref;
    }

    // Stores the resolved value and wakes the thread waiting on the reference.
    @Override
    public final void run() {
        synchronized (resultRef) {
            try {
                AtomicReference atomicReference = resultRef;
                Policy policy = owner.policy;
                atomicReference.set(policy.resolver.resolve(policy.getState().getKey(), ResolveMode.DEFAULT));
            } finally {
                // Notifying in finally wakes the waiting thread even when resolving throws, so it
                // never blocks on a missing result.
                resultRef.notify();
            }
        }
    }
}
