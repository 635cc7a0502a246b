/*
 * Defers a call to the owner's handle method, passing the stored delayMillis when the runnable is
 * run.
 */
package app.core;

public final class TimedRunnable implements Runnable {

    public final TimeHandler owner;

    public final long delayMillis;

    public TimedRunnable(TimeHandler owner, long delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        this.owner.handle(this.delayMillis);
    }
}
