package app.core;

/**
 * The response that a DispatchTask hands on when it runs.
 */
public final class ResponseHolder {

    /**
     * One static slot for every task, so a later write replaces the earlier response.
     */
    public static Response response;
}
