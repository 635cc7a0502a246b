package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down a latch of one on both success and failure, so a waiter is released either way.
 */
public final class LatchCallback implements SuccessListener, FailureListener {

    public final Object target;

    /**
     * This constructor stores a database, not a latch; the callbacks then have no latch to count
     * down.
     */
    public LatchCallback(WorkDatabase database) {
        this.target = database;
    }

    public LatchCallback() {
        this.target = new CountDownLatch(1);
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.target instanceof CountDownLatch) {
            ((CountDownLatch) this.target).countDown();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.target instanceof CountDownLatch) {
            ((CountDownLatch) this.target).countDown();
        }
    }
}
