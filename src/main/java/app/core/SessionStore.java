package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's store, resolved from the container: it connects each registered listener once its
 * app is installed, at once or when the system reports the package added.
 */
public final class SessionStore extends BroadcastReceiver {

    public final Context context;
    /**
     * Copy-on-write lets onReceive iterate while register adds listeners.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public SessionStore(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED carries a package: URI, so the filter matches only with this
        // scheme.
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public void register(Listener listener) {
        // Added before the check, so a package installed in between still reaches the listener
        // through onReceive.
        listeners.add(listener);
        try {
            context.getPackageManager().getPackageInfo(listener.packageName, 0);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return;
        }
        // Reached only when the package is installed now. active is not checked on this path.
        listener.onConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheme-specific part of package:name is the package name. Missing data gives null,
        // which no listener's name equals.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        for (Listener listener : listeners) {
            // Skips connected listeners. A listener that never sets active connects again on each
            // add event for its package.
            if (listener.packageName.equals(packageName) && !listener.active) {
                listener.onConnected();
            }
        }
    }

    /**
     * Told when the app of its package connects; it sets active itself.
     */
    public abstract static class Listener {

        public final String packageName;
        public boolean active;

        public Listener(String packageName) {
            this.packageName = packageName;
        }

        public abstract void onConnected();
    }
}
