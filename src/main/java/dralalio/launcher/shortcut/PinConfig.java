package dralalio.launcher.shortcut;

import android.os.UserHandle;

/**
 * What a pinned widget is added with: the profile of its provider.
 */
public final class PinConfig {

    /**
     * The user profile of the widget's provider, taken from the pin request.
     */
    public final UserHandle profile;

    public PinConfig(UserHandle profile) {
        this.profile = profile;
    }
}
