/*
 * Pushes the launcher's screen state, theme and wallpaper colors, and media playback state to the
 * Kustom wallpaper and widget packages as broadcast variables. Two session listeners mark
 * themselves active when their package connects, then send a full snapshot: screen, a scheduled
 * color job, text color, then accent and wallpaper colors. A LiveData observer attached forever
 * forwards each screen change. Registering as a wallpaper dialog listener makes dismissal refresh
 * the text color. Each send method does nothing while neither listener is active.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.lifecycle.LiveData;

import java.util.Locale;

import dralalio.launcher.R;

public final class KustomThemeSync implements WallpaperHost.DialogListener, PlayerStateListener {
    public static final Companion Companion = new Companion();
    public final Context context;
    public final ThemeConfig executor;
    public final ServiceRegistry viewModel;
    public final WallpaperHost wallpaperHost;
    /**
     * The active flags of this listener and widgetSource gate every broadcast the class sends.
     */
    public final SessionStore.Listener wallpaperSource;
    public final SessionStore.Listener widgetSource;

    public KustomThemeSync(SessionStore session, Context context, ThemeConfig executor, ServiceRegistry viewModel, WallpaperHost wallpaperHost) {
        this.context = context;
        this.executor = executor;
        this.viewModel = viewModel;
        this.wallpaperHost = wallpaperHost;

        // Both listeners run the same snapshot sequence, so whichever package connects first gets
        // all current values; active is set first because each send method checks it and would
        // otherwise drop these values.
        this.wallpaperSource = new SessionStore.Listener("org.kustom.wallpaper") {
            @Override
            public final void onConnected() {
                this.active = true;
                KustomThemeSync sync = KustomThemeSync.this;
                sync.sendScreenState(sync.viewModel.currentScreen());
                sync.executor.schedule(new ColorSyncJob(sync, null));
                sync.sendTextColor();
                sync.onStart();
            }
        };

        this.widgetSource = new SessionStore.Listener("org.kustom.widget") {
            @Override
            public final void onConnected() {
                this.active = true;
                KustomThemeSync sync = KustomThemeSync.this;
                sync.sendScreenState(sync.viewModel.currentScreen());
                sync.executor.schedule(new ColorSyncJob(sync, null));
                sync.sendTextColor();
                sync.onStart();
            }
        };

        session.register(this.wallpaperSource);
        session.register(this.widgetSource);
        LiveData currentScreen = viewModel.currentScreenData;

        // Forwards every screen change to the Kustom "screen" variable.
        final class ScreenChangeCallback extends BaseLambda implements UnaryFunction {
            public ScreenChangeCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                ScreenState screenState = (ScreenState) value;
                KustomThemeSync.this.sendScreenState(screenState);
                return UnitResult.INSTANCE;
            }
        }
        ScreenChangeCallback callback = new ScreenChangeCallback();
        // observeForever keeps the callback attached regardless of any lifecycle, and no observer
        // is removed here.
        currentScreen.observeForever(new LiveDataObserver(callback));
        wallpaperHost.getListeners().add(this);
    }

    /**
     * Reads colors from the given context's theme, unlike onStart and sendTextColor, which build a
     * fresh theme from the wallpaper style.
     */
    public void sendThemeColors(Context context) {
        int bg = DimensionResolver.resolveColor(context, R.attr.backgroundColor);
        sendColorVar("theme-color", bg);
        sendColorVar("surface-color", bg);
        sendColorVar("on-surface-color", DimensionResolver.resolveColor(context, R.attr.onBackgroundColor));
    }

    @Override
    public void onStart() {
        TypedValue accentColor = new TypedValue();
        // A fresh theme with the wallpaper style forced on means the accent follows that style
        // rather than the context's own theme.
        Resources.Theme theme = this.context.getResources().newTheme();
        theme.applyStyle(this.wallpaperHost.getWallpaperStyle(), true);
        theme.resolveAttribute(R.attr.colorAccent, accentColor, true);
        // TypedValue.data holds the color int once the attribute has resolved to a color;
        // resolveRefs set to true follows attribute references first.
        sendColorVar("accent-color", accentColor.data);

        Settings colors = this.wallpaperHost.getSettings();
        sendColorVar("wallpaper-color", colors.wallpaperColor);
        sendColorVar("on-wallpaper-color", colors.onWallpaperColor);
    }

    public void sendTextColor() {
        TypedValue onWallpaperColor = new TypedValue();
        Resources.Theme theme = this.context.getResources().newTheme();
        theme.applyStyle(this.wallpaperHost.getWallpaperStyle(), true);
        theme.resolveAttribute(R.attr.onWallpaperColor, onWallpaperColor, true);
        sendColorVar("text-color", onWallpaperColor.data);
    }

    public void sendColorVar(String name, int color) {
        if (this.wallpaperSource.active || this.widgetSource.active) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", name);
            // %06X pads to six hex digits but prints every nonzero digit, so 0x00ABCDEF gives
            // #ABCDEF while 0xFF112233 gives #FF112233. Locale.ROOT keeps the digits in ASCII.
            intent.putExtra("org.kustom.action.VAR_VALUE", String.format(Locale.ROOT, "#%06X", color));
            this.context.sendBroadcast(intent);
        }
    }

    public void sendScreenState(ScreenState screenState) {
        if (this.wallpaperSource.active || this.widgetSource.active) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "screen");
            // Null maps to -1, ordinal 1 to 0, ordinal 2 to 1, and any other ordinal, including 0,
            // to 2. The value is sent as an int extra, not a string.
            int screen = screenState == null ? -1 : screenState.ordinal() == 1 ? 0 : screenState.ordinal() == 2 ? 1 : 2;
            intent.putExtra("org.kustom.action.VAR_VALUE", screen);
            this.context.sendBroadcast(intent);
        }
    }

    @Override
    public void sendMediaPlayerState(boolean isPlaying) {
        if (this.wallpaperSource.active || this.widgetSource.active) {
            Intent intent = new Intent("org.kustom.action.SEND_VAR");
            intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
            intent.putExtra("org.kustom.action.VAR_NAME", "media-player");
            // Sent as a boolean extra, unlike the colors, which are sent as strings.
            intent.putExtra("org.kustom.action.VAR_VALUE", isPlaying);
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * Cancelling the dialog sends nothing; only dismissal refreshes the text color.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        // Recomputes the text color from the current wallpaper style each time the dialog is
        // dismissed.
        sendTextColor();
    }

    public static final class Companion {}
}
