package app.core;

/**
 * The outcome that a DispatchTask hands on with its response.
 */
public final class Outcome {

    /**
     * Static and mutable: one value is shared by every task, and each assignment replaces it.
     */
    public static Outcome value;
}
