package core;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

/**
 * Reads whether a listener of the app is enabled in a secure setting that lists components.
 */
public final class ListenerUtils {

    public static boolean isEnabled(Context context, Class<?> listener, String setting) {
        // The setting holds flattened component names joined by ':', and is null when it was never
        // set.
        String enabled = Settings.Secure.getString(context.getContentResolver(), setting);
        String component = new ComponentName(context, listener).flattenToString();
        if (enabled == null) {
            return false;
        }
        // An empty setting splits to one empty name, which never matches a component.
        for (String name : enabled.split(":")) {
            if (name.equals(component)) {
                return true;
            }
        }
        return false;
    }
}
