package app.core;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stores the items of pages in the background, each insert a BulkInsertContinuation.
 */
public final class PageDao {

    public final PageStorage storage;
    // A failed insert is reported, not thrown on the thread that ran it.
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)
            .plus(Dispatchers.getIO())
            .plus(new ExceptionReporter()));

    public PageDao(PageStorage storage) {
        this.storage = storage;
    }

    /**
     * Stores the entries of the page and waits until that has succeeded or failed; false when it
     * failed (duplicate entries are refused).
     */
    public boolean insertAll(PageDatabase database, List<? extends CustomWidget> entries) throws InterruptedException {
        LatchCallback callback = new LatchCallback();
        // A one-element array, so the completion lambda can set it.
        boolean[] failed = {false};
        // Runs on the IO dispatcher while the calling thread blocks on the latch below until the
        // insert ends.
        BackgroundRunner.launch(scope, null, new BulkInsertContinuation(entries, this, database, null), 0)
                .invokeOnCompletion(cause -> {
                    // A cancelled job also completes with a cause, so it counts as failed.
                    if (cause == null) {
                        callback.onSuccess(null);
                    } else {
                        failed[0] = true;
                        // Throwables that are not Exceptions are wrapped so that onFailure always
                        // receives an Exception.
                        callback.onFailure(cause instanceof Exception ? (Exception) cause : new RuntimeException(cause));
                    }
                    return kotlin.Unit.INSTANCE;
                });
        ((CountDownLatch) callback.target).await();
        return !failed[0];
    }

    static final class ExceptionReporter extends kotlin.coroutines.AbstractCoroutineContextElement
            implements CoroutineExceptionHandler {

        ExceptionReporter() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
            // Reports the failure instead of letting it reach the thread's uncaught-exception
            // handler.
            ErrorHandler.report(exception);
        }
    }
}
