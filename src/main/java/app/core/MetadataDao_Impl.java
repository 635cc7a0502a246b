package app.core;

import java.util.List;

/**
 * MetadataDao over the launcher database's app_metric table.
 */
public final class MetadataDao_Impl implements MetadataDao {

    public final LocalDatabase database;

    public MetadataDao_Impl(LocalDatabase database) {
        this.database = database;
    }

    @Override
    public List<AppMetricEntity> getAllAppMetrics() {
        // The SELECT's column order matches the indexes read: 0 is the package name, 1 the created
        // time.
        return Rows.list(database.getDb(), c -> new AppMetricEntity(c.getString(0), c.getLong(1)),
                "SELECT package_name, created_time FROM app_metric ORDER BY created_time");
    }

    @Override
    public void insertAppMetric(AppMetricEntity metric) {
        // Values are bound, not concatenated, so package names need no quoting. OR REPLACE
        // overwrites any row that conflicts on a unique key.
        database.getDb().execSQL("INSERT OR REPLACE INTO app_metric (package_name, created_time) VALUES (?, ?)",
                new Object[] {metric.packageName, metric.createdTime});
    }
}
