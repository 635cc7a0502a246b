/*
 * Declares the contract for a host that applies wallpaper colors, shows and dismisses a dialog,
 * attaches to and detaches from a window, and exposes settings, listeners, config, title text and
 * icon style, including icon style as LiveData. HostDefaults provides helpers that fill in default
 * arguments for the color methods. DialogListener declares cancel, dismiss and start callbacks.
 */
package app.core;

import android.app.WallpaperColors;
import android.graphics.Point;
import android.os.IBinder;
import android.view.View;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.ui.BaseActivity;

public interface WallpaperHost {
    int getWallpaperStyle();

    int getColorHints();

    boolean isEnabled();

    boolean isVisible();

    Boolean getFlag();

    Object showDialog(DialogManager manager, BaseActivity activity, CoroutineCallback continuation);

    void dismissDialog(DialogManager manager);

    boolean isLoading();

    Object applyColorsAsync(boolean force, boolean animate, WallpaperColors colors, CoroutineCallback<? super Done> continuation);

    void applyColors(boolean force, boolean animate, WallpaperColors colors);

    void setEnabledFlag(Boolean value);

    void attachView(View view);

    void attachWindow(IBinder windowToken, Point size);

    void detachWindow(IBinder windowToken);

    int getLayoutMode();

    Settings getSettings();

    CallbackList getListeners();

    Config getConfig();

    CharSequence getTitle();

    CharSequence getSubtitle();

    IconStyle getIconStyle();

    androidx.lifecycle.LiveData<IconStyle> iconStyleData();

    public static final class HostDefaults {
        /**
         * Bits in mask mark arguments to replace with defaults: bit 2 forces animate to false and
         * bit 4 forces colors to null. For example, mask 6 calls applyColors(force, false, null).
         * No bit is checked for force, so it is always passed through.
         */
        public static void applyColorsDefaults(WallpaperHost wallpaperHost, boolean force, boolean animate, WallpaperColors colors, int mask) {
            if ((mask & 2) != 0) {
                animate = false;
            }
            if ((mask & 4) != 0) {
                colors = null;
            }
            wallpaperHost.applyColors(force, animate, colors);
        }

        /**
         * Calls the async variant with force true, animate false and no colors, and returns
         * whatever that call returns.
         */
        public static Object applyDefaultsAsync(WallpaperHost wallpaperHost, CoroutineCallback continuation) {
            return wallpaperHost.applyColorsAsync(true, false, null, continuation);
        }
    }

    public interface DialogListener {
        void onCancel();

        void onDismiss();

        void onStart();
    }
}
