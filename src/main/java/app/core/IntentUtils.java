package app.core;

import android.content.Intent;
import android.os.Bundle;

/**
 * Fills intents that open the system settings.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Names the flattened component that a settings screen should point at, in the extras that
     * the settings app reads to highlight one of its entries.
     */
    public static void putComponentExtra(Intent intent, String flattenedComponent) {
        // The same component goes both in the intent and in the bundle of fragment arguments, so
        // both places the settings app reads hold it.
        Bundle args = new Bundle();
        args.putString(":settings:fragment_args_key", flattenedComponent);
        intent.putExtra(":settings:fragment_args_key", flattenedComponent);
        intent.putExtra(":settings:show_fragment_args", args);
    }

    /** Asks the settings app to show the screen as a sub-setting. */
    public static void setShowSettings(Intent intent, boolean show) {
        // Adds only the extra; the intent's action and component stay as set.
        intent.putExtra(":settings:show_fragment_as_subsetting", show);
    }
}
