package app.core;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The action of a notification that takes a typed reply, with the replies it offers.
 */
public final class ReplyAction {
    public final Notification.Action action;
    public final RemoteInput remoteInput;
    public final List<CharSequence> choices;

    public ReplyAction(Notification.Action action, RemoteInput remoteInput) {
        this.action = action;
        this.remoteInput = remoteInput;
        CharSequence[] offered = remoteInput.getChoices();
        this.choices = offered != null ? Arrays.asList(offered) : Collections.emptyList();
    }

    /**
     * The first action whose input takes free text, or null.
     */
    public static ReplyAction find(Notification notification) {
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                if (inputs == null) {
                    continue;
                }
                for (RemoteInput input : inputs) {
                    if (input.getAllowFreeFormInput()) {
                        return new ReplyAction(action, input);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the text as the reply.
     */
    public void send(Context context, CharSequence text) throws android.app.PendingIntent.CanceledException {
        Intent intent = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(remoteInput.getResultKey(), text);
        RemoteInput.addResultsToIntent(new RemoteInput[]{remoteInput}, intent, results);
        action.actionIntent.send(context, 0, intent);
    }
}
