package app.core;

import android.animation.ValueAnimator;

import dralalio.launcher.scrollbar.ScrollbarHandle;

/**
 * Grows the scrollbar handle from nothing to its full size as it appears.
 */
public final class ScrollbarHandleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScrollbarHandle handle;

    public ScrollbarHandleAnimatorListener(ScrollbarHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must run over floats, from 0 to 1, for full size. An int animator fails
        // this cast.
        float progress = (Float) animation.getAnimatedValue();
        handle.setScaleX(progress);
        handle.setScaleY(progress);
    }
}
