package app.core;

/**
 * The owner of an AsyncResultTask: the policy that resolves its result.
 */
public final class ResultSource {

    /**
     * Fixed at construction and never replaced.
     */
    public final Policy policy;

    public ResultSource(Policy policy) {
        this.policy = policy;
    }
}
