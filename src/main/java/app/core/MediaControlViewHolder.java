/*
 * Drives one media-session row in a list by reading title, subtitle, artwork and play state from a
 * MediaController and writing them into a MediaViewHolder on bind. The constructor snapshots the
 * session's metadata and playback state, then registers a MediaController.Callback and an
 * icon-style observer. Both update fields and call StateListener.onStateChanged so the owner can
 * react. Clicks are routed by view id either to transport controls (skip, and play/pause with
 * spring feedback) or to opening the notification content, the session activity or the app
 * launcher. Long press opens a preferences panel, and handleKeyEvent dismisses the notification or
 * stops and dismisses the session.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.notification.MediaSessionTracker;
import dralalio.launcher.notification.NotificationController;

public final class MediaControlViewHolder extends ListItem
        implements ItemHandler, ChangeObserver {

    /**
     * Placeholder that getPlaceholderArtwork builds lazily from the current icon style; onChanged
     * nulls it so the next call rebuilds it with the new sizes.
     */
    public ArtworkDrawable cachedArtwork;
    public Drawable placeholder;
    /**
     * The last background large-icon load that bind started, also kept on the view holder so a
     * later bind can cancel it.
     */
    public CancellableTask animationJob;
    public final MediaSessionTracker.Session sessionHolder;
    public final StateListener listener;
    public final ServiceRegistry serviceRegistry;
    public final Context context;
    public final NotificationController notificationController;
    public final WallpaperHost viewModel;
    public final WorkScope scope;
    public final PanelProvider panelProvider;
    public final MediaController controller;
    public final int flags;
    public final MediaController.TransportControls transportControls;
    public NotificationItem notificationItem;
    public MediaDescription mediaDescription;
    public Drawable artwork;
    /**
     * Both values are negative multiples of the system minimum fling velocity: with a scaled
     * minimum of 50 px/s, flingVelocityLimit is -250 and slowFlingVelocity is -2.5.
     */
    public final float flingVelocityLimit;
    public final float slowFlingVelocity;
    public final SpringSpec playSpring;
    public final SpringSpec skipSpring;
    public final int playbackStateCode;
    public final boolean showTitle;
    public final int displayMode;
    public final MediaController.Callback mediaCallback;
    /**
     * Starts as true before the first playback state is read, and afterwards changes only through
     * updatePlaybackState.
     */
    public Boolean isPlaying;
    public boolean hasLargeIcon;

    public MediaControlViewHolder(MediaSessionTracker.Session sessionHolder, StateListener listener, ServiceRegistry serviceRegistry, Context context, NotificationController notificationController, WallpaperHost viewModel, WorkScope scope, PanelProvider panelProvider) {
        super(6);
        this.sessionHolder = sessionHolder;
        this.listener = listener;
        this.serviceRegistry = serviceRegistry;
        this.context = context;
        this.notificationController = notificationController;
        this.viewModel = viewModel;
        this.scope = scope;
        this.panelProvider = panelProvider;
        this.controller = sessionHolder.controller;
        this.flags = sessionHolder.flags;
        this.transportControls = controller.getTransportControls();
        this.notificationItem = sessionHolder.item;
        MediaMetadata metadata = controller.getMetadata();
        mediaDescription = metadata == null ? null : metadata.getDescription();
        Bitmap mediaBitmap = mediaDescription == null ? null : mediaDescription.getIconBitmap();
        artwork = mediaBitmap == null ? null : new BitmapDrawable(context.getResources(), mediaBitmap);
        this.flingVelocityLimit = -ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 5.0f;
        this.slowFlingVelocity = -ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 0.05f;
        // playSpring settles a scale at 1.0 with bouncier 0.6 damping; skipSpring settles a
        // translation back at 0 with lower stiffness and less bounce.
        SpringSpec spring = new SpringSpec(1.0f);
        spring.setDampingRatio(0.6f);
        spring.setStiffness(400.0f);
        this.playSpring = spring;
        SpringSpec spring2 = new SpringSpec(0.0f);
        spring2.setDampingRatio(0.75f);
        spring2.setStiffness(200.0f);
        this.skipSpring = spring2;
        this.playbackStateCode = 6;
        this.showTitle = true;
        this.displayMode = 3;
        // Metadata changes re-derive the description and artwork the same way as the constructor
        // and notify with playStateChanged false; playback changes that deliver a null state are
        // ignored.
        this.mediaCallback = new MediaController.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                MediaControlViewHolder row = MediaControlViewHolder.this;
                MediaMetadata newMetadata = row.controller.getMetadata();
                row.mediaDescription = newMetadata == null ? null : newMetadata.getDescription();
                Bitmap mediaBitmap = row.mediaDescription == null ? null
                        : row.mediaDescription.getIconBitmap();
                row.artwork = mediaBitmap == null ? null
                        : new BitmapDrawable(row.context.getResources(), mediaBitmap);
                row.listener.onStateChanged(row, false);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                if (state != null) {
                    updatePlaybackState(state, true);
                }
            }
        };
        this.isPlaying = true;
        // isPlaying starts true, so an initial buffering state leaves it true while a paused or
        // stopped state sets it false; passing false means the listener is not called from inside
        // the constructor.
        PlaybackState initialState = controller.getPlaybackState();
        if (initialState != null) {
            updatePlaybackState(initialState, false);
        }
        controller.registerCallback(mediaCallback);
        viewModel.iconStyleData().observeForever(this);
        // A large icon is only considered when FeatureFlags.modernApi is set; bind uses this flag
        // to choose the background load path.
        hasLargeIcon = FeatureFlags.modernApi && notificationItem.notification.getLargeIcon() != null;
    }

    @Override
    public int getDisplayMode() { return this.displayMode; }

    /**
     * Returns the cached placeholder, or builds one from a bundled drawable sized by the icon
     * style's screenWidth and artworkSize and caches it until the style changes.
     */
    public Drawable getPlaceholderArtwork() {
        ArtworkDrawable artworkDrawable = this.cachedArtwork;
        if (artworkDrawable != null) {
            return artworkDrawable;
        }
        IconStyle setting = viewModel.getIconStyle();
        Drawable placeholderIcon = ResourceHelper.Impl.getDrawable(context,
                R.drawable.ic_music_note_24dp);
        ArtworkDrawable newArtwork = new ArtworkDrawable(placeholderIcon, setting.screenWidth,
                setting.artworkSize);
        cachedArtwork = newArtwork;
        return newArtwork;
    }

    @Override
    public boolean isExpanded() { return this.showTitle; }

    @Override
    public int getPlaybackStateCode() { return this.playbackStateCode; }

    @Override
    public int getSortOrder() { return 0; }

    @Override
    public void bind(final ItemViewHolder holder) {
        // Only MediaViewHolder carries the title, subtitle, play button and artwork views this row
        // writes to.
        if (!(holder instanceof MediaViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        CharSequence titleChars = mediaDescription == null ? null : mediaDescription.getTitle();
        String title = titleChars == null ? null
                : titleChars.toString();
        TextView textView = viewHolder.titleView;
        CharSequence oldTitle = textView.getText();
        // The title is set and the view selected only when the text differs from what is shown;
        // with no description the title is null.
        if (!ObjectsUtils.areEqual(oldTitle.toString(),
                title)) {
            textView.setText(title);
            textView.setSelected(true);
        }
        CharSequence newSubtitle = mediaDescription == null ? null : mediaDescription.getSubtitle();
        viewHolder.subtitleView.setText(newSubtitle);
        // A null or false isPlaying shows the play icon; only TRUE shows pause.
        PlayPauseIcon icon = ObjectsUtils.areEqual(isPlaying, Boolean.TRUE) ?
                viewHolder.pauseIcon : viewHolder.playIcon;
        viewHolder.playButton.setImageDrawable(icon);
        // Artwork precedence: the metadata bitmap first; without a large icon, the placeholder
        // field or the generated placeholder; otherwise an asynchronous large-icon load.
        if (artwork != null) {
            viewHolder.setArtwork(artwork, false);
        } else if (!hasLargeIcon) {
            Drawable showPlaceholder = placeholder == null ? getPlaceholderArtwork() : placeholder;
            viewHolder.setArtwork(showPlaceholder, false);
        } else {
            // Load the notification's large icon in the background, replacing any pending load.
            LargeIconLoadTask loadTask = new LargeIconLoadTask(this, viewHolder, null);
            LaunchedTask job = BackgroundRunner.launch(scope, null, loadTask, 3);
            // Cancelling the holder's earlier job keeps a reused holder from receiving artwork
            // loaded for a previous bind.
            CancellableTask previousJob = viewHolder.artworkJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            viewHolder.artworkJob = job;
            animationJob = job;
        }
    }

    @Override
    public void onClick(final ItemClickSource adapter, ItemViewHolder holder, final View view) {
        // Any id other than the three transport buttons opens the media content.
        switch (view.getId()) {
            case R.id.action_skip_previous:
                skipTrack(holder.rootView, false);
                break;
            case R.id.action_play:
                // Toggles on the last known state; isPlaying itself is not changed here and only
                // follows the next playback state callback.
                if (ObjectsUtils.areEqual(isPlaying, Boolean.TRUE)) {
                    transportControls.pause();
                } else {
                    transportControls.play();
                }
                // Scale springs back to 1.0 from its current value with a slight negative start
                // velocity, giving a small pulse on both X and Y.
                ViewSpringAnimation animator = new ViewSpringAnimation(view, ViewProperties.SCALE_X);
                animator.spring = playSpring;
                animator.velocity = slowFlingVelocity;
                animator.animateTo(1.0f);
                ViewSpringAnimation animator2 = new ViewSpringAnimation(view, ViewProperties.SCALE_Y);
                animator2.spring = playSpring;
                animator2.velocity = slowFlingVelocity;
                animator2.animateTo(1.0f);
                break;
            case R.id.action_skip_next:
                skipTrack(holder.rootView, true);
                break;
            default:
                // Attempts run in order: the notification's own content action, then the session's
                // activity PendingIntent, then the app's launcher activity.
                if (!notificationItem.launchContent(notificationController, view)) {
                    PendingIntent pendingIntent = controller.getSessionActivity();
                    boolean result = false;
                    if (pendingIntent != null) {
                        try {
                            if (FeatureFlags.modernApi) {
                                PendingIntentSender.send(pendingIntent, context,
                                        LaunchOptions.fromView(view));
                            } else {
                                pendingIntent.send();
                            }
                            // Reached only if send did not throw; a cancelled PendingIntent leaves
                            // result false and falls through to the launcher intent.
                            result = true;
                        } catch (PendingIntent.CanceledException e) {
                        }
                    }
                    if (!result) {
                        // Fall back to launching the media app itself.
                        Intent intent = new Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.LAUNCHER")
                                .setPackage(controller.getPackageName());
                        ActivityLauncher.startActivity(ActivityLauncher.INSTANCE, context, intent,
                                LaunchOptions.fromView(view), 8);
                    }
                }
                break;
        }
    }

    /**
     * Sends the skip and slides the given view horizontally back to 0, starting at fling speed in
     * the skip direction. With flingVelocityLimit -250, a next skip starts at +250 and a previous
     * skip at -250, after the RTL swap has been applied.
     */
    public void skipTrack(View view, boolean isSkipNext) {
        // Swap the skip direction in right-to-left layouts.
        boolean next = isSkipNext ^ RtlState.isRtl;
        if (next) {
            transportControls.skipToNext();
        } else {
            transportControls.skipToPrevious();
        }
        ViewSpringAnimation animator = new ViewSpringAnimation(view, ViewProperties.TRANSLATION_X);
        animator.spring = skipSpring;
        animator.velocity = next ? -this.flingVelocityLimit : this.flingVelocityLimit;
        animator.animateTo(0.0f);
    }

    @Override
    public boolean onLongPress(ItemList adapter, View view) {
        // Builds a fresh panel on each long press and pushes the preferences page onto its
        // navigator; returning true consumes the gesture.
        Panel panel = this.panelProvider.create(this.serviceRegistry);
        PreferencesPage preferences = new PreferencesPage(panel, false);
        panel.navigator.push(preferences);
        return true;
    }

    @Override
    public boolean handleKeyEvent(int action) {
        // Dismissible notifications are only dismissed; otherwise playback is stopped first, the
        // session itself is dismissed, and the controller's result is returned.
        if (notificationItem.isDismissible) {
            return notificationItem.dismiss(this.notificationController);
        }
        transportControls.stop();
        return this.notificationController.dismissMediaSession(controller);
    }

    /**
     * Maps a PlaybackState onto isPlaying, so PAUSED or STOPPED gives false. The listener is told,
     * with playStateChanged true, only when notifyListener is set and the value actually changes.
     */
    public void updatePlaybackState(PlaybackState state, boolean notifyListener) {
        // Only playing counts as playing; everything else except buffering counts as not playing.
        boolean newState = state.getState() == PlaybackState.STATE_PLAYING;
        // Buffering keeps the current play state.
        if (state.getState() == PlaybackState.STATE_BUFFERING) {
            return;
        }
        if (this.isPlaying == null || !ObjectsUtils.areEqual(this.isPlaying, newState)) {
            this.isPlaying = newState;
            if (notifyListener) {
                this.listener.onStateChanged(this, true);
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Runs when the observed icon style changes: the placeholder depends on the style's sizes,
        // so it is dropped before the listener is notified with playStateChanged false.
        this.cachedArtwork = null;
        this.listener.onStateChanged(this, false);
    }

    @Override
    public String toString() {
        return "Mhsi()";
    }

    /**
     * playStateChanged is true only for play-state changes from updatePlaybackState, and false for
     * metadata or icon-style changes.
     */
    public interface StateListener {
        void onStateChanged(MediaControlViewHolder viewHolder, boolean playStateChanged);
    }
}
