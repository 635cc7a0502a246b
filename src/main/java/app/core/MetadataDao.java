package app.core;

import java.util.List;

/**
 * The launcher's metadata: a metric row per app.
 */
public interface MetadataDao {

    /**
     * In the implementation, rows come oldest first by created time.
     */
    List<AppMetricEntity> getAllAppMetrics();

    void insertAppMetric(AppMetricEntity metric);
}
