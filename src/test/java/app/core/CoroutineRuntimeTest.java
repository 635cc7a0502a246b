package app.core;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.DelayKt;
import org.junit.Test;

public class CoroutineRuntimeTest {

    /** Logs each step; suspends briefly, then until cancelled. */
    static final class Steps extends SuspendLambda implements Function2 {
        final BlockingQueue<String> log;
        /**
         * Read before it is raised, so 0 means the first run and 1 the first resume.
         */
        int label;

        Steps(BlockingQueue<String> log, Continuation<?> completion) {
            super(2, completion);
            this.log = log;
        }

        @Override
        public Continuation<?> create(Object value, Continuation<?> completion) {
            return new Steps(log, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Each call makes a new instance, so this one's label never changes.
            return ((Steps) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // A delay that ends before it could suspend goes straight on, as compiled Kotlin does.
            Object state;
            do {
                log.add(label++ == 0 ? "ran" : "resumed");
                // The first pass waits 10 ms; each later pass waits Long.MAX_VALUE, so it ends
                // only by cancellation.
                state = DelayKt.delay(label == 1 ? 10 : Long.MAX_VALUE, this);
            } while (state != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED());
            return state;
        }
    }

    /** Gives the select's value with "!"; its invoke casts as the program's lambdas do. */
    static final class Exclaim extends SuspendLambda implements SelectAwaitBlock<Object, Object> {
        final Object value;

        Exclaim(Object value, Continuation<?> completion) {
            super(2, completion);
            this.value = value;
        }

        @Override
        public Continuation<?> create(Object value, Continuation<?> completion) {
            return new Exclaim(value, completion);
        }

        @Override
        public Object invoke(Object value, CoroutineContinuation<? super Object> completion) {
            // Cast through Object because the two continuation types aren't related at compile
            // time.
            return ((Exclaim) create(value, (Continuation<?>) (Object) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return value + "!";
        }
    }

    /** Gives its second argument, as the lock screen's suspend lambdas are written. */
    static final class Echo extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
        Echo(kotlin.coroutines.Continuation<?> completion) {
            super(3, (kotlin.coroutines.Continuation) completion);
        }

        Object value;

        @Override
        public Object invokeSuspend(Object result) {
            return value;
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            // A new lambda per call holds the argument, leaving this one unchanged.
            Echo echo = new Echo((kotlin.coroutines.Continuation) obj3);
            echo.value = obj2;
            return echo.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Test(timeout = 10_000)
    public void launchedBlockRunsResumesAndIsCancelledWithItsJob() throws Exception {
        BlockingQueue<String> log = new LinkedBlockingQueue<>();
        ContextScope scope = StateFactory.newScope(ObjectsUtils.scopeOf(EmptyCoroutineContext.INSTANCE));
        LaunchedJob job = BackgroundRunner.launch(scope, null, new Steps(log, null), 3);
        assertEquals("ran", log.poll(5, SECONDS));
        assertEquals("resumed", log.poll(5, SECONDS));
        job.cancel(null);
        // Waits for the cancelled job to finish, so nothing can still be logged when the queue is
        // checked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (any, completion) -> job.join(completion));
        assertTrue(job.isCancelled());
        // Nothing follows "resumed", since the long delay only ends by cancellation.
        assertEquals(null, log.poll());
    }

    @Test
    public void newScopeJobIsChildOfCallersJob() {
        ContextScope parent = ObjectsUtils.scopeOf(EmptyCoroutineContext.INSTANCE);
        Job child = StateFactory.newScope(parent).getCoroutineContext().get(Job.Key.INSTANCE);
        assertSame(parent.getCoroutineContext().get(Job.Key.INSTANCE), child.getParent());
        // Cancelling the parent scope cancels the new scope's job with it.
        ObjectsUtils.cancel(parent, null);
        assertTrue(child.isCancelled());
    }

    @Test
    public void selectGetsJobsResultThroughBlockOrItsFailure() {
        Object[] got = new Object[2];
        // Pass 0 completes the job and pass 1 fails it. Each pass has its own select and its own
        // result slot.
        for (int i = 0; i < 2; i++) {
            int at = i;
            SelectTarget<Object> select = new SelectTarget<>(new kotlin.coroutines.Continuation<Object>() {
                @Override
                public kotlin.coroutines.CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                    got[at] = result;
                }
            });
            CompletableDeferred<Object> job = CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
            new SelectStartContinuation<Object, Object>(select, new Exclaim(null, null)).attachTo(job);
            if (i == 0) {
                job.complete("done");
            } else {
                job.completeExceptionally(new IllegalStateException("boom"));
            }
        }
        assertEquals("done!", got[0]);
        // The failure reaches the select's continuation as a Result.Failure that wraps the job's
        // exception. It is not thrown.
        assertEquals("boom", ((kotlin.Result.Failure) got[1]).exception.getMessage());
    }

    @Test
    public void kotlinsContinuationReachesTheProjectsContinuationType() throws Exception {
        Echo echo = new Echo(null);
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> echo.invoke(scope, "echoed", completion));
        assertEquals("echoed", result);
        Object run = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> BackgroundRunner.run(EmptyCoroutineContext.INSTANCE, (BinaryFunction) new Exclaim(null, null), completion));
        // Only the ending is checked, since the value that Exclaim gets depends on what run passes
        // it.
        assertTrue(((String) run).endsWith("!"));
    }
}
