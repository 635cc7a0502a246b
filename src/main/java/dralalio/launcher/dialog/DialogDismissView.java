/*
 * Tracks one gesture at a time: ACTION_DOWN records the start point and sets tapPending, any
 * ACTION_MOVE beyond the slop on either axis clears it, and ACTION_UP clicks only if it is still
 * set.
 */
package dralalio.launcher.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Invisible view that performs a click when a touch ends without moving
 * farther than the touch slop.
 */
public final class DialogDismissView extends View {
    public final float touchSlop;
    
    public float downX;
    public float downY;
    public boolean tapPending;

    public DialogDismissView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // The view has nothing to draw, so it lets the system skip onDraw.
        setWillNotDraw(true);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapPending = true;
                break;

            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // Each axis is checked on its own: with a slop of 24, moving 30 in x and 0 in y
                // cancels the tap.
                if (dx > touchSlop || dy > touchSlop) {
                    tapPending = false;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (tapPending) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the view receiving the MOVE and UP events of the gesture it
        // got the DOWN for.
        return true;
    }
}
