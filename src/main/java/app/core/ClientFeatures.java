package app.core;

import com.google.android.gms.common.Feature;

/**
 * The features that a client's service may have.
 */
public final class ClientFeatures {

    /**
     * The feature is matched by its name and its version, here 1.
     */
    public static final Feature fetchFeature = new Feature("fetch", 1L);
}
