package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

/**
 * Keeps the wallpapers screen's header and buttons clear of the system bars, which it draws under;
 * the grid scrolls on under the navigation bar, and the expanded wallpaper fills the screen.
 */
public final class WallpaperInsetsListener implements OnApplyWindowInsetsListener {

    public final WallpaperCollectionActivity activity;

    public WallpaperInsetsListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the system bars are read; the cut-out and the keyboard are not.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The bottom is left at 0 because the grid below takes the bottom inset itself.
        activity.rubberBandLayout.setPadding(bars.left, bars.top, bars.right, 0);
        // Padding rather than a margin, so the grid still draws under the navigation bar.
        activity.recyclerView.setPadding(0, 0, 0, bars.bottom);
        // Negative, so the buttons move up by the bar's height and stay clear of it.
        activity.largeFab.setTranslationY(-bars.bottom);
        activity.smallFab.setTranslationY(-bars.bottom);
        // Returned whole, so child views still receive the same insets.
        return insets;
    }
}
