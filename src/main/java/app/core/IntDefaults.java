/*
 * Exposes the int constant ZERO, assigned 0 in the static initializer.
 */
package app.core;

public final class IntDefaults extends DefaultsBase {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
