package dralalio.launcher.theming.wallpapers;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.ui.RubberBandLayout;

/**
 * Lays the wallpaper tiles out in a grid; a scroll past either end pulls the rubber band layout
 * instead.
 */
public final class WallpaperLayoutManager extends GridLayoutManager {
    public final RubberBandLayout rubberBandLayout;

    public WallpaperLayoutManager(final Context context, final RubberBandLayout rubberBandLayout) {
        // Three tiles per row.
        super(context, 3);
        this.rubberBandLayout = rubberBandLayout;
    }

    @Override
    public final int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // The part of the scroll that the list did not take goes to the band: dy 40 with 25
        // scrolled pulls 15, and a negative dy pulls at the top.
        if (scrolled != dy) {
            rubberBandLayout.pull(dy - scrolled);
        }
        // Returns what the list scrolled, not what the band took.
        return scrolled;
    }
}
