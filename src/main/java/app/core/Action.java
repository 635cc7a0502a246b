package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action button of a notification, with its icon loaded in the posting app's context.
 */
public final class Action {
    public final CharSequence text;
    public final Drawable icon;
    public final PendingIntent intent;

    public Action(Context context, Notification.Action action) {
        this.text = action.title;
        // An action without an icon keeps a null drawable; the icon loads through the given
        // context.
        this.icon = action.getIcon() != null ? action.getIcon().loadDrawable(context) : null;
        this.intent = action.actionIntent;
    }
}
