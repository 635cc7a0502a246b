package core;

import android.animation.ValueAnimator;

import dralalio.launcher.theming.BackgroundTintView;

/**
 * Fades the tint view's colour in and out: the animated value is the tint's alpha.
 */
public final class TintAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BackgroundTintView view;

    public TintAnimationListener(BackgroundTintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must give Integer values from 0 to 255; only the alpha changes, the RGB
        // stays.
        view.tintColor = TintColorUtils.withAlpha(view.tintColor, (Integer) animation.getAnimatedValue());
        // Redraws with the new tint on each frame.
        view.invalidate();
    }
}
