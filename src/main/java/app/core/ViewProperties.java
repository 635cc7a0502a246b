package app.core;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * The view properties that springs animate, as androidx's DynamicAnimation ones.
 */
public final class ViewProperties {
    /**
     * The same objects as DynamicAnimation's, so they compare equal by identity.
     */
    public static final DynamicAnimation.ViewProperty SCALE_X = DynamicAnimation.SCALE_X;
    public static final DynamicAnimation.ViewProperty SCALE_Y = DynamicAnimation.SCALE_Y;
    public static final DynamicAnimation.ViewProperty TRANSLATION_X = DynamicAnimation.TRANSLATION_X;
}
