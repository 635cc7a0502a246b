package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;
import android.view.View;

/**
 * Settles the expanded view when its zoom ends: back at its own bounds and scale, and hidden after a
 * collapse.
 */
public final class WallpaperZoomListener extends AnimatorListenerAdapter {

    public final View view;
    public final RectF endBounds;
    public final WallpaperZoomMode mode;

    public WallpaperZoomListener(View view, RectF endBounds, WallpaperZoomMode mode) {
        this.view = view;
        this.endBounds = endBounds;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Puts the view back at its own bounds and scale, so the next zoom starts from its real
        // layout.
        view.setX(endBounds.left);
        view.setY(endBounds.top);
        view.setScaleX(1f);
        view.setScaleY(1f);
        if (mode == WallpaperZoomMode.COLLAPSE) {
            // Hidden after a collapse, so the thumbnail underneath shows again; after an expand it
            // stays visible.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
