package app.core;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;

import java.io.IOException;

import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

/**
 * The large button of an expanded wallpaper: sets it as the wallpaper of the screens that which
 * names (WallpaperManager's flags; 1 is the home screen), then collapses it.
 */
public final class LargeFabClickListener implements View.OnClickListener {

    public final int which;
    public final WallpaperCollectionActivity activity;

    public LargeFabClickListener(int which, WallpaperCollectionActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The wallpaper is set before the expanded view is updated, because apply reads that
        // view's drawable and size.
        apply(activity, which);
        activity.updateExpandedWallpaper();
    }

    /**
     * Sets the expanded image through the activity's wallpaper manager.
     */
    static void apply(WallpaperCollectionActivity activity, int which) {
        ImageView image = activity.wallpaperExpandedView;
        // The bitmap is drawn at the view's laid-out width and height, not at the drawable's own
        // size.
        Bitmap bitmap = DrawableKt.toBitmap(image.getDrawable(), image.getWidth(), image.getHeight(), null);
        WallpaperManager manager = activity.getWallpaperManagerProvider().getValue();
        try {
            // A null crop hint uses the whole bitmap, true allows it to be backed up, and which
            // picks the screens.
            manager.setBitmap(bitmap, null, true, which);
        } catch (IOException e) {
            Log.w("Wallpapers", "Could not set the wallpaper " + activity.getCurrentWallpaper(), e);
        }
    }
}
