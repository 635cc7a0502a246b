package app.core;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures views on the screen.
 */
public final class ViewUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ViewUtils() {
    }

    /** The view's bounds in screen coordinates. */
    public static Rect getScreenBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Left and top are the on-screen position; width and height are the laid-out size, so a
        // view at (10, 20) that is 100 by 50 gives (10, 20, 110, 70). Before layout the size is 0.
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Inflates the layout in the parent's context, not attached to it. */
    public static View inflate(ViewGroup parent, int layout) {
        // Passing the parent lets the layout's root take the parent's layout params; false leaves
        // adding the view to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
