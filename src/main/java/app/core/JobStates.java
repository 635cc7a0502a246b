package app.core;

/**
 * Reading a job's state, as kotlinx.coroutines' JobSupport does.
 */
public final class JobStates {

    private JobStates() {
    }

    /**
     * The result a completed state holds. CoroutineJob gives its result unboxed already, so it is
     * handed on as it is.
     */
    public static Object unboxState(Object state) {
        // The state is returned as it is, with no unwrapping, because CoroutineJob holds the
        // result unboxed.
        return state;
    }
}
