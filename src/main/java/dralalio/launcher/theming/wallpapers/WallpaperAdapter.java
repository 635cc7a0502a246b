/*
 * Shows wallpapers as tiles: each WallpaperItem wraps one WallpaperInfo, createHolder pairs every
 * WallpaperViewHolder with a WallpaperTileListener, and bind requests the thumbnail image before
 * setting the name text. Items match as both the same item and the same content when their infos
 * are equal, and compare by name.
 */
package dralalio.launcher.theming.wallpapers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.CacheKey;
import kotlinx.coroutines.CoroutineScope;
import core.FadeTransition;
import core.HolderLoadListener;
import core.ItemAdapter;
import app.core.ObjectsUtils;
import core.PictureLoaders;
import core.PictureRequest;

import dralalio.launcher.R;

import coil.target.ImageViewTarget;

public final class WallpaperAdapter extends ItemAdapter {
    public final WallpaperCollectionActivity activity;

    public WallpaperAdapter(final WallpaperCollectionActivity activity) {
        // The item class given to ItemAdapter is WallpaperItem, matching the casts in bind and in
        // WallpaperItem's methods.
        super(WallpaperItem.class);
        this.activity = activity;
    }

    @Override
    public final ItemAdapter.ViewHolder createHolder(final View view, final int viewType) {
        final WallpaperViewHolder holder = new WallpaperViewHolder(view);
        // One listener per holder, made with this adapter and the holder it serves.
        bindListener(holder, view, new WallpaperTileListener(this, holder));
        return holder;
    }

    public static final class WallpaperViewHolder extends ItemAdapter.ViewHolder<WallpaperItem> {
        public final ImageView thumbnail;
        public final TextView nameView;
        /**
         * Each holder gets its own scope from ObjectsUtils.newScope when it is created.
         */
        public final CoroutineScope scope = ObjectsUtils.newScope();

        public WallpaperViewHolder(final View root) {
            super(root);
            thumbnail = root.findViewById(R.id.wallpaper_thumbnail);
            nameView = root.findViewById(R.id.wallpaper_name);
        }

        @Override
        public final void bind(final ItemAdapter.Item item) {
            final var wallpaperInfo = ((WallpaperItem) item).info;
            // The thumbnail address is a fixed base followed by the wallpaper path, so a null path
            // yields the text "null" at the end.
            final var thumbnailUrl = "https://thumbs.homescreen.example/" + wallpaperInfo.path;

            final var imageLoader = PictureLoaders.forContext(thumbnail.getContext());
            final var builder = new PictureRequest.Builder(thumbnail.getContext());
            builder.data = thumbnailUrl;
            builder.target = new ImageViewTarget(thumbnail);
            builder.resolvedLifecycle = null;
            builder.resolvedSizeResolver = null;
            builder.resolvedScale = 0;
            // Hardware bitmaps are turned off for this request, and the secondary box background
            // resource shows until the image arrives.
            builder.allowHardware = Boolean.FALSE;
            builder.placeholderResId = R.drawable.box_background_secondary;
            builder.placeholderDrawable = null;
            builder.transitionFactory = new FadeTransition.Factory(100, 2);
            // With a null path there is no memory cache key, and the disk cache key is then null
            // as well.
            builder.memoryCacheKey = wallpaperInfo.path != null ? new CacheKey.FromString(wallpaperInfo.path) : null;
            builder.diskCacheKey = wallpaperInfo.path;
            builder.listener = new HolderLoadListener(this);
            imageLoader.load(builder.build());

            nameView.setText(wallpaperInfo.name);
        }
    }

    public static final class WallpaperItem implements ItemAdapter.Item {
        public final WallpaperInfo info;

        public WallpaperItem(final WallpaperInfo info) {
            this.info = info;
        }

        @Override
        public final boolean isSameContent(final Object otherItem) {
            // otherItem is cast without a check, so passing another item type throws
            // ClassCastException.
            return ObjectsUtils.areEqual(this.info, ((WallpaperItem) otherItem).info);
        }

        @Override
        public final boolean isSameItem(final Object otherItem) {
            return ObjectsUtils.areEqual(this.info, ((WallpaperItem) otherItem).info);
        }

        @Override
        public final int getLayoutId() {
            return R.layout.wallpaper_collection_tile;
        }

        @Override
        public final int compareTo(final Object otherItem) {
            final var otherWallpaperItem = (WallpaperItem) otherItem;
            // Orders by name with String.compareTo, which is case-sensitive; a null name on either
            // side throws NullPointerException.
            return this.info.name.compareTo(otherWallpaperItem.info.name);
        }
    }
}
