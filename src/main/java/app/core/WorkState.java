package app.core;

/**
 * The state of a work record; its ordinal is what the workspec table stores.
 */
public enum WorkState {
    /**
     * The ordinal is stored, so new states go at the end and existing ones are never reordered.
     */
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
