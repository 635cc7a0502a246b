/*
 * Holds an immutable integer level and an enabled flag, with a shared disabled level-0 DEFAULT.
 */
package app.core;

public final class TextStyleConfig {
    public static final TextStyleConfig DEFAULT = new TextStyleConfig(0, false);
    public final int level;
    public final boolean enabled;

    public TextStyleConfig(int level, boolean enabled) {
        this.enabled = enabled;
        this.level = level;
    }
}
