package app.core;

/**
 * A component of an app: its package and class.
 */
public final class ComponentKey {

    /**
     * Compared by identity, since equals and hashCode are Object's.
     */
    public final String packageName;
    public final String className;

    public ComponentKey(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
