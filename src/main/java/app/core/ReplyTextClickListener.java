package app.core;

import android.app.PendingIntent;
import android.view.View;

import com.google.android.material.chip.Chip;

import dralalio.launcher.notification.NotificationCallback;

/**
 * Sends a chip's text as the reply of a notification.
 */
public final class ReplyTextClickListener implements View.OnClickListener {
    public final NotificationCallback callback;
    public final ReplyAction replyAction;
    public final Chip chip;

    public ReplyTextClickListener(NotificationCallback callback, ReplyAction replyAction, Chip chip) {
        this.callback = callback;
        this.replyAction = replyAction;
        this.chip = chip;
    }

    @Override
    public void onClick(View view) {
        try {
            replyAction.send(view.getContext(), chip.getText());
        } catch (PendingIntent.CanceledException e) {
            ErrorHandler.report(view.getContext(), e);
        }
    }
}
