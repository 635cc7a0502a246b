package app.core;

/**
 * Makes an instance each time it is asked.
 */
public interface InstanceProvider {

    /**
     * The name says a new instance per call, so nothing here caches one.
     */
    Object create();
}
