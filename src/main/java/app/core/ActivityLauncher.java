package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities for launcher items.
 */
public final class ActivityLauncher {
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();

    /**
     * Starts the activity in a new task; a missing one is reported. The mask is
     * Kotlin's default-argument mask of the caller.
     */
    public static boolean startActivity(ActivityLauncher launcher, Context context, Intent intent, Bundle options, int mask) {
        try {
            // NEW_TASK lets a context that is not an activity start one; the flag is added to the
            // passed intent itself.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
            return true;
        } catch (ActivityNotFoundException e) {
            // A missing activity is reported and gives false instead of throwing.
            ErrorHandler.report(context, e);
            return false;
        }
    }
}
