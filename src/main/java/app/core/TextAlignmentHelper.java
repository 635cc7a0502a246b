/*
 * Applies a given text alignment to a StaticLayout builder.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;

public final class TextAlignmentHelper {
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment textAlignment) {
        builder.setAlignment(textAlignment);
    }
}
