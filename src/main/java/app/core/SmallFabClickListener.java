package app.core;

import android.app.WallpaperManager;
import android.view.View;

import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

/**
 * The small button of an expanded wallpaper: sets it on the lock screen as well as on the screens
 * that which names, then collapses it.
 */
public final class SmallFabClickListener implements View.OnClickListener {

    public final int which;
    public final WallpaperCollectionActivity activity;

    public SmallFabClickListener(int which, WallpaperCollectionActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lock-screen flag is ORed into which, so the wallpaper also goes to the lock screen,
        // whatever screens which already names.
        LargeFabClickListener.apply(activity, which | WallpaperManager.FLAG_LOCK);
        activity.updateExpandedWallpaper();
    }
}
