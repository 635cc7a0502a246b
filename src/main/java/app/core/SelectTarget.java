package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A select waiting on several clauses, as kotlinx.coroutines' old SelectInstance: only the first
 * clause to try wins it, and the select's completion gets that clause's outcome.
 */
public final class SelectTarget<R> {

    private final AtomicBoolean selected = new AtomicBoolean();
    private final kotlin.coroutines.Continuation<R> completion;

    public SelectTarget(kotlin.coroutines.Continuation<R> completion) {
        this.completion = completion;
    }

    /**
     * Whether the calling clause wins the select: true once, for the first caller.
     */
    public boolean trySelect() {
        // compareAndSet lets exactly one caller win, even when clauses race on different threads.
        return selected.compareAndSet(false, true);
    }

    public kotlin.coroutines.Continuation<R> getCompletion() {
        return completion;
    }

    public void resumeSelectWithException(Throwable exception) {
        // Resumes the completion with the failure. No trySelect check is made here.
        completion.resumeWith(kotlin.ResultKt.createFailure(exception));
    }
}
