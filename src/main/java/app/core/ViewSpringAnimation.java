package app.core;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Springs a view's property to a value, with a start velocity, on androidx's SpringAnimation.
 */
public final class ViewSpringAnimation {
    public final SpringAnimation animation;
    public SpringSpec spring;
    public float velocity;

    public ViewSpringAnimation(View view, DynamicAnimation.ViewProperty property) {
        animation = new SpringAnimation(view, property);
    }

    public void animateTo(float value) {
        // With no spring set, SpringAnimation keeps the spring it already has.
        if (spring != null) {
            animation.setSpring(spring.force);
        }
        // velocity is read on each call, so set it before animateTo.
        animation.setStartVelocity(velocity);
        animation.animateToFinalPosition(value);
    }
}
