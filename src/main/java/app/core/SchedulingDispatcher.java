/*
 * Declares an abstract coroutine dispatcher that also acts as a DelayScheduler; subclasses supply
 * the dispatching itself.
 */
package app.core;

public abstract class SchedulingDispatcher extends CoroutineDispatcher implements DelayScheduler {

    // Uses the default timeout scheduling of DelayScheduler.
    @Override
    public DisposableHandle scheduleResumeAfterDelay(long timeMillis, Runnable block, CoroutineContext context) {
        return DelayScheduler.Defaults.scheduleOnTimeout(timeMillis, block, context);
    }
}
