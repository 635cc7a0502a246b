package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * The views of a media row: artwork, title, artist and the play button with its two icons.
 */
public final class MediaViewHolder extends ItemViewHolder {
    public final ImageView artworkView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView playButton;
    public final PlayPauseIcon playIcon;
    public final PlayPauseIcon pauseIcon;
    // The artwork load running for this row.
    public CancellableTask artworkJob;

    public MediaViewHolder(View rootView) {
        super(rootView);
        // Title and artist reuse the layout's generic header and content ids.
        artworkView = rootView.findViewById(R.id.artwork_image_view);
        titleView = rootView.findViewById(R.id.header_text_view);
        subtitleView = rootView.findViewById(R.id.content_text_view);
        playButton = rootView.findViewById(R.id.action_play);
        // Both icons are built once per row, so switching between play and pause creates nothing
        // new.
        playIcon = new PlayPauseIcon(rootView.getContext(), R.drawable.ic_play_24dp);
        pauseIcon = new PlayPauseIcon(rootView.getContext(), R.drawable.ic_pause_24dp);
    }

    public void setArtwork(Drawable artwork, boolean animate) {
        artworkView.setImageDrawable(artwork);
        if (animate) {
            // Alpha drops to zero before the animation so the fade starts from transparent.
            // Without animate, alpha keeps whatever value it had.
            artworkView.setAlpha(0f);
            artworkView.animate().alpha(1f);
        }
    }
}
