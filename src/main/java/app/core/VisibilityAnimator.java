package app.core;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The animator that shows or hides a toolbar: it holds AppCompat's ViewPropertyAnimatorCompat that
 * does the work.
 */
public final class VisibilityAnimator {

    /**
     * Callers start, cancel or chain the animation through this animator.
     */
    public final ViewPropertyAnimatorCompat animator;

    public VisibilityAnimator(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }
}
