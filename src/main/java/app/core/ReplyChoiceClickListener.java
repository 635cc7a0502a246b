package app.core;

import android.view.View;

import dralalio.launcher.notification.NotificationCallback;

/**
 * Runs a notification's action from its chip.
 */
public final class ReplyChoiceClickListener implements View.OnClickListener {
    public final NotificationItem item;
    public final NotificationCallback callback;
    public final ContentState contentState;
    public final Action action;

    public ReplyChoiceClickListener(NotificationItem item, NotificationCallback callback, ContentState contentState, Action action) {
        this.item = item;
        this.callback = callback;
        this.contentState = contentState;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher.launch(item.context, view, action.intent, null);
    }
}
