package app.core;

import android.content.Context;
import android.graphics.drawable.DrawableWrapper;

import androidx.core.content.ContextCompat;

/**
 * The play or the pause icon of a media row.
 */
public final class PlayPauseIcon extends DrawableWrapper {

    public PlayPauseIcon(Context context, int drawableRes) {
        super(ContextCompat.getDrawable(context, drawableRes));
    }
}
