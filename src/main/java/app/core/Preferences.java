package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import dralalio.launcher.savesystem.Database;

import org.koin.java.KoinJavaComponent;

/**
 * The launcher's preferences, a singleton of the container.
 */
public final class Preferences {

    // What the discoverable-apps migration reads, each from the container.
    public Context getApplicationContext() {
        return KoinJavaComponent.get(Context.class);
    }

    public FeatureFlagService getFeatureFlagService() {
        return KoinJavaComponent.get(FeatureFlagService.class);
    }

    public PackageIconService getPackageIconService() {
        return KoinJavaComponent.get(PackageIconService.class);
    }

    public Database getDatabase() {
        return KoinJavaComponent.get(Database.class);
    }

    public LauncherApps getLauncherApps() {
        return getApplicationContext().getSystemService(LauncherApps.class);
    }

    public UserManager getUserManager() {
        return getApplicationContext().getSystemService(UserManager.class);
    }

    /** A stored flag, or null when none is stored. */
    public Boolean getBoolean(String key) {
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }
}
