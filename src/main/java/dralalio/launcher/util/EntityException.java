package dralalio.launcher.util;

/**
 * An entity that can't be used: an unknown user's serial number.
 */
public class EntityException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public EntityException(String message) {
        super(message);
    }
}
