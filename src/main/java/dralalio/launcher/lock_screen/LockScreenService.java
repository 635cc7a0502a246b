/*
 * Accessibility service that ignores every event and interrupt and only tracks whether it is
 * connected: onServiceConnected stores a weak reference to itself in the static instance field and
 * onUnbind clears it, so instance is non-null only between connect and unbind.
 */
package dralalio.launcher.lock_screen;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public final class LockScreenService extends AccessibilityService {
    public static final LockScreenCompanion Companion = new LockScreenCompanion();

    // The connected service; cleared when it is unbound.
    public static WeakReference<LockScreenService> instance;


    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return;
    }

    @Override
    public final void onInterrupt() {
        return;
    }

    @Override
    public final void onServiceConnected() {
        instance = new WeakReference<>(this);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        instance = null;
        // Returning false means onRebind is not called on a later bind.
        return false;
    }

    public static final class LockScreenCompanion {
    }
}
