/*
 * Resolves a value from the owner policy's state key in default mode and publishes it through a
 * shared AtomicReference, signalling completion on that reference's monitor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncResultTask implements Runnable {
    public final ResultSource owner;
    public final AtomicReference resultRef;

    public AsyncResultTask(ResultSource owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    // Stores the resolved value and wakes the thread waiting on the reference.
    @Override
    public final void run() {
        // Holding this monitor is required for notify; without it the call throws
        // IllegalMonitorStateException.
        synchronized (resultRef) {
            try {
                Policy policy = owner.policy;
                resultRef.set(policy.resolver.resolve(policy.getState().getKey(), ResolveMode.DEFAULT));
            } finally {
                // Placed in finally so the waiter wakes even if resolve throws, leaving the
                // reference's previous value.
                resultRef.notify();
            }
        }
    }
}
