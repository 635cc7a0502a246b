package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/**
 * Sends a pending intent with activity options.
 */
public final class PendingIntentSender {

    public static void send(PendingIntent intent, Context context, Bundle options) throws PendingIntent.CanceledException {
        intent.send(context, 0, null, null, null, null, options);
    }
}
