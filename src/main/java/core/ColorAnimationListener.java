package core;

import android.animation.ValueAnimator;

import dralalio.launcher.theming.BackgroundTintView;

/**
 * Cross-fades the tint view's colour: the animated value is the colour.
 */
public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BackgroundTintView view;

    public ColorAnimationListener(BackgroundTintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer colour, such as an ARGB evaluator produces, or the
        // cast throws.
        view.tintColor = (Integer) animation.getAnimatedValue();
        // Redraws so the new tint shows on this frame.
        view.invalidate();
    }
}
