package app.core;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads attributes of a context's theme, as Material's MaterialAttributes.
 */
public final class ThemeAttributes {

    private ThemeAttributes() {
    }

    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        // Gives defaultValue when the theme does not set the attribute.
        return MaterialAttributes.resolveBoolean(context, attribute, defaultValue);
    }
}
