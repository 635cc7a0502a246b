package app.core;

import android.animation.TimeInterpolator;

/**
 * How a view animation moves over its duration.
 */
public final class Animation {
    public final TimeInterpolator interpolator;

    /**
     * The interpolator maps the elapsed fraction of the duration to progress.
     */
    public Animation(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
