package app.core;

/**
 * A row of the workspec table: a unit of background work, its state, group and tag, output, run
 * attempts, period start, and the content-trigger delays that version 5 added (-1 when unset).
 */
public final class WorkRecord {

    /**
     * The primary key: at most one record per id.
     */
    public final String id;
    /**
     * Stored as its ordinal.
     */
    public final WorkState state;
    public final String workerClassName;
    public final String name;
    public final String tag;
    /**
     * The bytes of the work's output Data, as setOutput writes it; may be null.
     */
    public final byte[] output;
    public final int runAttemptCount;
    public final long periodStartTime;
    public final long triggerContentUpdateDelay;
    public final long triggerMaxContentDelay;

    public WorkRecord(String id, WorkState state, String workerClassName, String name, String tag, byte[] output,
            int runAttemptCount, long periodStartTime, long triggerContentUpdateDelay, long triggerMaxContentDelay) {
        this.id = id;
        this.state = state;
        this.workerClassName = workerClassName;
        this.name = name;
        this.tag = tag;
        this.output = output;
        this.runAttemptCount = runAttemptCount;
        this.periodStartTime = periodStartTime;
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
        this.triggerMaxContentDelay = triggerMaxContentDelay;
    }
}
