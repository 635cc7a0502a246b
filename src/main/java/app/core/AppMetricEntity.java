package app.core;

/**
 * A row of the app metrics: a package and when the launcher first saw it.
 */
public final class AppMetricEntity {

    public final String packageName;
    public final long createdTime;

    /**
     * Both values are stored as passed; createdTime marks when the package was first seen.
     */
    public AppMetricEntity(String packageName, long createdTime) {
        this.packageName = packageName;
        this.createdTime = createdTime;
    }
}
