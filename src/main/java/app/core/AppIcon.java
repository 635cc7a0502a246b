package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The icon of an app.
 */
public final class AppIcon extends BitmapDrawable {
    public AppIcon(Bitmap bitmap) {
        // System resources give the bitmap the device's default density.
        super(Resources.getSystem(), bitmap);
    }
}
