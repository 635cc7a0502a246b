package dralalio.launcher.theming.wallpapers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.core.WallpaperZoom;
import app.core.WallpaperZoomListener;
import app.core.WallpaperZoomMode;

import kotlin.Triple;

/**
 * Expands the tapped tile's wallpaper: the expanded view zooms out of the thumbnail, the buttons
 * that act on it show, and back collapses it again.
 */
public final class WallpaperTileListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperTileListener(final WallpaperAdapter adapter, final WallpaperAdapter.WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final WallpaperCollectionActivity activity = adapter.activity;
        final WallpaperAdapter.WallpaperItem item = (WallpaperAdapter.WallpaperItem) adapter.getItem(holder.getBindingAdapterPosition());
        final ImageView start = holder.thumbnail;
        final ImageView end = activity.wallpaperExpandedView;
        // Set before the zoom, so the buttons shown below act on this wallpaper.
        activity.setCurrentWallpaper(item.info);
        activity.setSourceWallpaperView(start);
        // The expanded view starts with the thumbnail's drawable, so the zoom shows the same image
        // from its first frame.
        end.setImageDrawable(start.getDrawable());

        // The start bounds and scale lay the expanded view over the thumbnail; it grows to scale 1
        // at the end bounds.
        final Triple<RectF, RectF, Float> bounds = WallpaperZoom.calculateBounds(start, end);
        final RectF startBounds = bounds.getFirst();
        final RectF endBounds = bounds.getSecond();
        final float scale = bounds.getThird();
        // Made visible before the animation starts, so the first frame already covers the
        // thumbnail.
        end.setVisibility(View.VISIBLE);
        final AnimatorSet zoom = new AnimatorSet();
        zoom.play(ObjectAnimator.ofFloat(end, View.X, startBounds.left, endBounds.left))
                .with(ObjectAnimator.ofFloat(end, View.Y, startBounds.top, endBounds.top))
                .with(ObjectAnimator.ofFloat(end, View.SCALE_X, scale, 1f))
                .with(ObjectAnimator.ofFloat(end, View.SCALE_Y, scale, 1f));
        zoom.addListener(new WallpaperZoomListener(end, endBounds, WallpaperZoomMode.EXPAND));
        zoom.setInterpolator(new DecelerateInterpolator());
        // In milliseconds.
        zoom.setDuration(250L);
        zoom.start();

        activity.largeFab.show();
        activity.smallFab.show();
        // Back collapses the wallpaper again, with light bar icons over it until then.
        activity.backCallback.setEnabled(true);
        activity.insetsController.setAppearanceLightStatusBars(false);
        activity.insetsController.setAppearanceLightNavigationBars(false);
    }
}
