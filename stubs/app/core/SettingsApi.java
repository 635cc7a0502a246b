// Stand-in for Play Services location's settings service, which no served package provides: it
// keeps each request it is handed, by app, and answers the listener that nothing was changed.
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SettingsApi {
    public static final List<String> requests = new ArrayList<>();

    private SettingsApi() {
    }

    public static void requestSettings(String request, SettingsResultListener listener, String packageName) {
        requests.add(packageName + ": " + request);
        listener.onResult("unchanged");
    }
}
