package dralalio.launcher.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Watches the touches on the home screen for a vertical swipe. Once a touch moves past the touch
 * slop, it tells its listener the swipe's direction, hands it that touch and the ones after, and
 * tells it when the swipe ends.
 */
public final class GestureDispatcher implements View.OnTouchListener {

    public final Listener listener;
    public final View.OnTouchListener touchListener;
    public final int touchSlop;
    public float downY;
    public boolean tracking;

    /**
     * The one listener is kept as both Listener and touch listener, and the bound makes the caller
     * pass an object that is both.
     */
    public <L extends View.OnTouchListener & Listener> GestureDispatcher(Context context, L listener) {
        this.listener = listener;
        this.touchListener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Every new touch clears tracking, so a swipe never carries over from the last touch.
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            tracking = false;
        } else if (!tracking && action == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            tracking = true;
            // The direction is fixed once, at the first move past the slop. Y grows downwards, so
            // a larger y means a swipe from the top. The down and the moves before this are never
            // passed on.
            listener.reset(event.getY() > downY);
        }
        if (tracking) {
            touchListener.onTouch(view, event);
            // The end is reported only after the listener has had the up or cancel itself.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tracking = false;
                listener.onGestureEnd();
            }
        }
        // Always consumes, so the view keeps getting the touch's later events even before it is
        // tracked.
        return true;
    }

    public interface Listener {

        /**
         * A swipe starts: downwards (from the top) when fromTop is true, else upwards.
         */
        void reset(boolean fromTop);

        void onGestureEnd();
    }
}
