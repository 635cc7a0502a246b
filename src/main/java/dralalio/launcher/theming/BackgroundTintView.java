/*
 * Paints one tint colour over the whole view and animates its strength and hue. The alpha byte of
 * tintColor holds the current strength: tintAnimator raises it from 0 over 300 ms when the tint is
 * shown, and reverses it when the tint is hidden. New colours cross-fade only while the tint is
 * visible.
 */
package dralalio.launcher.theming;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import core.ColorAnimationListener;
import core.MathUtils;
import core.TintAnimationListener;
import core.TintColorUtils;

public final class BackgroundTintView extends View {

    public static final Companion Companion = new Companion();

    public final ValueAnimator tintAnimator;

    public boolean showTint;

    public int tintColor;

    public BackgroundTintView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 114.75 is 45% of 255
        ValueAnimator animator = ValueAnimator.ofInt(0, MathUtils.roundToInt(114.75));
        animator.setDuration(300L);
        animator.addUpdateListener(new TintAnimationListener(this));
        this.tintAnimator = animator;
    }

    public static final class Companion {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.tintColor);
    }

    @Override // android.view.View
    public void setBackgroundColor(int color) {
        // Masking keeps high alphas positive, so 0x80FF0000 >> 24 & 255 gives 128 and not -128.
        int tintAlpha = (this.tintColor >> 24) & 255;
        if (tintAlpha == 0 || !this.showTint) {
            // Hidden or fully transparent tints are recoloured at once with the current alpha,
            // with no animation.
            this.tintColor = TintColorUtils.withAlpha(color, tintAlpha);
            invalidate();
            return;
        }
        // Each call starts its own animator from the current colour to the new one.
        ValueAnimator v = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(this.tintColor), Integer.valueOf(color));
        v.setDuration(300L);
        v.addUpdateListener(new ColorAnimationListener(this));
        v.start();
    }

    public final void setShowTint(boolean value) {
        // Repeating the current value returns early, so a running fade is not restarted.
        if (value == this.showTint) {
            return;
        }
        this.showTint = value;
        if (value) {
            this.tintAnimator.start();
        } else {
            this.tintAnimator.reverse();
        }
    }

    public final boolean getShowTint() {
        return this.showTint;
    }
}
