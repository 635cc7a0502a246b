package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

/**
 * androidx's ViewGroup get, as the project's files call it.
 */
public final class ViewGroupUtils {

    public static View getChildAt(ViewGroup group, int index) {
        // Throws IndexOutOfBoundsException where ViewGroup.getChildAt would return null.
        return ViewGroupKt.get(group, index);
    }
}
