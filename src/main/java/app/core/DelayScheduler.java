package app.core;

import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

/**
 * A dispatcher that can run a block after a delay, as kotlinx.coroutines' Delay, whose
 * invokeOnTimeout is written scheduleResumeAfterDelay with the project's types.
 */
public interface DelayScheduler extends Delay {

    /**
     * Implementations run the block after timeMillis and return a handle whose dispose cancels it;
     * Defaults.scheduleOnTimeout is one such body.
     */
    DisposableHandle scheduleResumeAfterDelay(long timeMillis, Runnable block, CoroutineContext context);

    @Override
    default kotlinx.coroutines.DisposableHandle invokeOnTimeout(long timeMillis, Runnable block,
            kotlin.coroutines.CoroutineContext context) {
        // Kotlin's context is wrapped in the project's type before it is handed on.
        return scheduleResumeAfterDelay(timeMillis, block, CoroutineContext.of(context));
    }

    @Override
    @SuppressWarnings("deprecation")
    default Object delay(long time, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Suspends through Delay's own default suspension rather than a body of this dispatcher's.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    /**
     * Delay's default timeout scheduling.
     */
    final class Defaults {

        /**
         * Holds a static method only.
         */
        private Defaults() {
        }

        /**
         * Runs the block after the delay on kotlinx.coroutines' default delay thread, as
         * Delay.invokeOnTimeout does by default.
         */
        public static DisposableHandle scheduleOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
            // The method reference turns kotlinx's handle into the project's DisposableHandle, and
            // its dispose still cancels the timeout.
            return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, block, context)::dispose;
        }
    }
}
