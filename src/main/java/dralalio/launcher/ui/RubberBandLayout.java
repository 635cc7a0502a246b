package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A layout whose content stretches like a rubber band when its list is pulled past an end, and
 * springs back when the finger lifts.
 */
public class RubberBandLayout extends LinearLayout {

    public RubberBandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the content against an overscroll, by a share that shrinks as the stretch grows.
     */
    public void pull(int overscroll) {
        float stretch = getTranslationY();
        // Resistance falls from 1 at rest to 0 once the stretch reaches the layout's height. With
        // height 1000 and stretch 250, resistance is 0.75, so an overscroll of 40 moves the
        // content 15.
        float resistance = 1f - Math.min(Math.abs(stretch) / getHeight(), 1f);
        setTranslationY(stretch - overscroll * resistance / 2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Springs back on every up or cancel, then still hands the event to the children.
            animate().translationY(0f).start();
        }
        return super.dispatchTouchEvent(event);
    }
}
