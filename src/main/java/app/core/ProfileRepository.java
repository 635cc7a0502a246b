package app.core;

import android.content.SharedPreferences;

import org.koin.java.KoinJavaComponent;

/**
 * The profiles' repository, resolved from the container.
 */
public final class ProfileRepository {

    public final Preferences prefs;

    public ProfileRepository(Preferences prefs) {
        this.prefs = prefs;
    }

    /** Records that the yearly subscription's discount was shown. */
    public void markSeen() {
        PreferenceUtils.putBoolean(KoinJavaComponent.get(SharedPreferences.class), "yearly_sub_discount_seen", true);
    }
}
