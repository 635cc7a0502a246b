package app.core;

import android.os.Bundle;

/**
 * Saves an always-empty bundle; the host is only touched to force its null check.
 */
public final class BundleSaver implements StateRegistry.StateSaver {
    public final androidx.appcompat.app.AppCompatActivity host;

    public BundleSaver(androidx.appcompat.app.AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The result is unused; only the null check of the returned value remains.
        host.getDelegate().getClass();
        return bundle;
    }
}
