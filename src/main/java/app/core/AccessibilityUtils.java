package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads the system's accessibility settings.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Whether the secure setting (a colon-separated list of flattened component names, such as
     * enabled_accessibility_services) names the service of this package.
     */
    public static boolean isServiceEnabled(Context context, Class<?> service, String setting) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), setting);
        // An unset setting reads as null, which means no service is enabled.
        if (enabled == null) {
            return false;
        }
        ComponentName wanted = new ComponentName(context, service);
        for (String name : TextUtils.split(enabled, ":")) {
            // Compared as components, so short and full flattened forms both match; an entry that
            // cannot be parsed gives null and matches nothing.
            if (wanted.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
