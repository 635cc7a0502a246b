// Stand-in for Google Analytics' measurement service, which no served package provides: it answers
// whether collection is on and hands events to the registry's listener through ServiceTaskRunnable,
// sending nothing anywhere.
package com.google.android.gms.measurement.internal;

import app.core.EventListener;
import app.core.ServiceEvent;
import app.core.ServiceRegistry;
import app.core.ServiceTaskRunnable;

public final class AppMeasurementDynamiteService {
    public final ServiceRegistry registry;

    public AppMeasurementDynamiteService(ServiceRegistry registry) {
        this.registry = registry;
    }

    public void isDataCollectionEnabled(EventListener listener) {
        new ServiceTaskRunnable(listener, 0, Boolean.TRUE.equals(registry.flag)).run();
    }

    public void logEvent(ServiceEvent event) {
        new ServiceTaskRunnable(this, 1, event).run();
    }
}
