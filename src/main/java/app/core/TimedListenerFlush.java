/*
 * Releases every listener in the registry's active map, then empties the map, bracketing the work
 * with trace(1) calls and a nanosecond timing measurement.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;

public final class TimedListenerFlush {
    public final Disposable registry = new Disposable();
    public final boolean enabled = true;
    public final StartupLogDispatcher dispatcher = new StartupLogDispatcher();

    public final void clearAll() {
        Disposable reg = registry;
        Tracer debugManager = reg.tracer;
        debugManager.trace(1);
        long startTime = System.nanoTime();
        ListenerRegistry managerState = reg.state;
        HashMap activeMap = managerState.activeListeners;
        Collection values = activeMap.values();
        // The event is created only when there is something to release, and one instance is shared
        // by all listeners.
        if (!values.isEmpty()) {
            ListenerEvent visitor = new ListenerEvent(
                    managerState.owner,
                    managerState.owner.context.scope,
                    null
            );
            for (TrackedListener listener : (Collection<TrackedListener>) values) {
                listener.release(visitor);
            }
        }
        // Cleared after the loop rather than during it, since removing from a HashMap while
        // iterating its values throws ConcurrentModificationException.
        activeMap.clear();
        TimingLog timingLog = TimingLog.INSTANCE;
        // Elapsed time in milliseconds; the value is computed but not used.
        Double.valueOf(((double) (System.nanoTime() - startTime)) / 1000000.0d).doubleValue();
        debugManager.trace(1);
    }
}
