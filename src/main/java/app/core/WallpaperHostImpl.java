package app.core;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.BaseActivity;

/**
 * The home screen's wallpaper: its colours, which it reads again when the wallpaper changes and
 * tells its listeners of, the style that text takes over it, the view and window it is drawn
 * behind, and the icon style that follows the screen's size.
 */
public final class WallpaperHostImpl implements WallpaperHost, SystemEventSource.Listener {
    public final Context context;
    public final Settings settings;
    public final CallbackList<DialogListener> listeners = new CallbackList<>();
    public final Config config = new Config();
    public final MutableLiveData<IconStyle> iconStyle = new MutableLiveData<>();
    public Boolean enabledFlag;
    public int colorHints;
    public int layoutMode;
    public WallpaperColors colors;
    public View view;
    public IBinder windowToken;
    public Point windowSize;

    public WallpaperHostImpl(Context context, Settings settings, SystemEventSource events) {
        this.context = context;
        this.settings = settings;
        // Taken once here, so the icon style does not follow a later change of width.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Artwork takes a sixth of the screen's width.
        iconStyle.setValue(new IconStyle(screenWidth, screenWidth / 6));
        // Reads the system colours before the listener is added below, so the first event never
        // finds colours unread.
        applyColors(true, false, null);
        // Registered last, so an event cannot reach a half-built object.
        events.addListener(this);
    }

    @Override
    public void onEvent(Intent intent, String action) {
        if (Intent.ACTION_WALLPAPER_CHANGED.equals(action)) {
            // Forced, because the colours already held belong to the old wallpaper.
            applyColors(true, true, null);
        }
    }

    /**
     * The style of the home screen over this wallpaper: dark text where the wallpaper is light.
     */
    @Override
    public int getWallpaperStyle() {
        return (colorHints & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0 ? R.style.WallpaperStyle_DarkText : R.style.WallpaperStyle;
    }

    @Override
    public int getColorHints() {
        return colorHints;
    }

    @Override
    public boolean isEnabled() {
        // A null flag counts as disabled; getFlag still tells unset apart from false.
        return Boolean.TRUE.equals(enabledFlag);
    }

    @Override
    public boolean isVisible() {
        // isShown is false when the view or any ancestor is hidden or the view is not attached.
        return view != null && view.isShown();
    }

    @Override
    public Boolean getFlag() {
        return enabledFlag;
    }

    @Override
    public void setEnabledFlag(Boolean value) {
        enabledFlag = value;
    }

    @Override
    public Object showDialog(DialogManager manager, BaseActivity activity, CoroutineCallback continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public void dismissDialog(DialogManager manager) {
        for (DialogListener listener : listeners) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Object applyColorsAsync(boolean force, boolean animate, WallpaperColors colors, CoroutineCallback<? super Done> continuation) {
        applyColors(force, animate, colors);
        return Unit.INSTANCE;
    }

    /**
     * Takes the given colours, or the system wallpaper's when none are given and they are forced
     * or not read yet, with their hints into colorHints and the settings, and tells the listeners.
     */
    @Override
    public void applyColors(boolean force, boolean animate, WallpaperColors colors) {
        if (colors == null && (force || this.colors == null)) {
            // The system may return null, and then nothing below changes and the colours already
            // held stay.
            colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        }
        if (colors != null) {
            this.colors = colors;
            colorHints = colors.getColorHints();
            // The settings carry the primary colour as an ARGB int.
            settings.wallpaperColor = colors.getPrimaryColor().toArgb();
            // Black text where the wallpaper supports dark text, white otherwise; this matches
            // getWallpaperStyle.
            settings.onWallpaperColor = (colorHints & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0 ? Color.BLACK : Color.WHITE;
            for (DialogListener listener : listeners) {
                listener.onStart();
            }
        }
    }

    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void attachWindow(IBinder windowToken, Point size) {
        this.windowToken = windowToken;
        this.windowSize = size;
    }

    @Override
    public void detachWindow(IBinder windowToken) {
        // Compared by identity, so a late detach from an older window leaves a newer window's
        // token in place.
        if (this.windowToken == windowToken) {
            this.windowToken = null;
        }
    }

    @Override
    public int getLayoutMode() {
        return layoutMode;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public CallbackList getListeners() {
        return listeners;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public IconStyle getIconStyle() {
        return iconStyle.getValue();
    }

    @Override
    public LiveData<IconStyle> iconStyleData() {
        return iconStyle;
    }
}
