package core;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import app.core.SessionModel;

/**
 * A shortcut that an app asks to pin, with the profiles' model and the launcher apps service that
 * its label and icon are read with.
 */
public final class ShortcutRequest {

    public final SessionModel session;
    public final LauncherApps launcherApps;
    /**
     * ShortcutLabelFormatter reads both labels from this info.
     */
    public final ShortcutInfo shortcutInfo;

    public ShortcutRequest(SessionModel session, LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        this.session = session;
        this.launcherApps = launcherApps;
        this.shortcutInfo = shortcutInfo;
    }
}
