/*
 * Registers itself in its constructor for a set of system broadcasts and sends every intent it
 * receives to each listener added through addListener, together with the intent's action string.
 * Locale and managed-profile add/remove actions are always included. The wallpaper, external
 * artwork, shortcut-install and profile-state actions depend on PlatformFlags, so the same
 * listener may see different actions on different platforms.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigChangeReceiver extends BroadcastReceiver implements SystemEventSource {
    public final ArrayList<SystemEventSource.Listener> listeners = new ArrayList<>();

    public ConfigChangeReceiver(Context context) {
        IntentFilter userActionFilter = new IntentFilter();
        userActionFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // The wallpaper action is left out when skipWallpaperAction is set.
        if (!PlatformFlags.skipWallpaperAction) {
            userActionFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
        }
        if (!PlatformFlags.skipExternalActions) {
            userActionFilter.addAction("com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED");
        }
        userActionFilter.addAction("android.intent.action.MANAGED_PROFILE_ADDED");
        userActionFilter.addAction("android.intent.action.MANAGED_PROFILE_REMOVED");
        // The available, unavailable and unlocked profile actions are only registered when
        // hasProfileStateActions is set.
        if (PlatformFlags.hasProfileStateActions) {
            userActionFilter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
            userActionFilter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
            userActionFilter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
        }
        if (!PlatformFlags.skipExternalActions) {
            userActionFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        }
        // Registration happens inside the constructor, so broadcasts can arrive as soon as the
        // object exists. Listeners added later miss any intents delivered before them.
        context.registerReceiver(this, userActionFilter);
    }

    @Override
    public final void addListener(SystemEventSource.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Iterator<SystemEventSource.Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            SystemEventSource.Listener listener = it.next();
            String action = intent.getAction();
            // The action is read again for each listener but is the same every time. A null action
            // therefore ends delivery before the first listener is called.
            if (action == null) {
                return;
            }
            listener.onEvent(intent, action);
        }
    }
}
