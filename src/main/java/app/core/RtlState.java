package app.core;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Whether the layout runs right to left, in the locale that the launcher started in.
 */
public final class RtlState {
    /**
     * Read once at class load, so a later locale change does not update it.
     */
    public static final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
}
