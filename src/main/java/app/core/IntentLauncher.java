package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Sends a notification's pending intent, opening out of the view that was tapped.
 */
public final class IntentLauncher {

    /**
     * Whether the intent was sent; a missing or cancelled one is not.
     */
    public static boolean launch(Context context, View view, PendingIntent intent, Intent fillIn) {
        // A missing intent counts as not sent, with no exception.
        if (intent == null) {
            return false;
        }
        try {
            // Request code 0; fillIn's fields are merged into the pending intent's; the options
            // open the launch out of the tapped view.
            intent.send(context, 0, fillIn, null, null, null, ViewAnimationsKt.makeLaunchOptions(view));
            return true;
        } catch (PendingIntent.CanceledException e) {
            // The sender cancelled the intent; this is reported as false, not thrown.
            return false;
        }
    }
}
