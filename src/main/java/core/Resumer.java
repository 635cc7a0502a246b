package core;

/**
 * Resumes a suspended coroutine with a value, as kotlin.coroutines' Continuation.resume.
 */
public interface Resumer {

    /**
     * The value becomes the result of the suspended call.
     */
    void resume(Object value);
}
