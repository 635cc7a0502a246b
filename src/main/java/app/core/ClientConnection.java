package app.core;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

/**
 * A Play Services client with a service that keeps a session.
 */
public interface ClientConnection extends Api.Client {

    /**
     * Check this before calling a service method that needs the feature.
     */
    boolean hasCapability(Feature feature);

    Object getService();
}
