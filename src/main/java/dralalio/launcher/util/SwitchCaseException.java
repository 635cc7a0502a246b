/*
 * An unchecked exception that keeps the unmatched value; getMessage builds its text from that
 * value each time it is called.
 */
package dralalio.launcher.util;

public final class SwitchCaseException extends java.lang.RuntimeException {

    public final Object actual;

    public SwitchCaseException(Object actual) {
        super();
        this.actual = actual;
    }

    @Override
    public final String getMessage() {
        return "switch default type error: case " + this.actual;
    }
}
