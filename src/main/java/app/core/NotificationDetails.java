package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * What the system's ranking and the notification's extras tell about one notification.
 */
public final class NotificationDetails {
    public final int rank;
    public final int importance;
    public final boolean isAmbient;
    // Below default importance, as the notification shade's silent section.
    public final boolean isSilent;
    // Passes the current Do Not Disturb filter.
    public final boolean isPriority;
    // The channel, which the app's notification settings open at.
    public final String channelId;
    public final List<Notification.Action> smartActions;
    public final List<CharSequence> smartReplies;
    public final ReplyAction replyAction;
    public final CharSequence title;
    public final CharSequence text;

    public NotificationDetails(int rank, int importance, boolean isAmbient, boolean isSilent,
            boolean isPriority, String channelId, List<Notification.Action> smartActions,
            List<CharSequence> smartReplies, ReplyAction replyAction, CharSequence title, CharSequence text) {
        this.rank = rank;
        this.importance = importance;
        this.isAmbient = isAmbient;
        this.isSilent = isSilent;
        this.isPriority = isPriority;
        this.channelId = channelId;
        this.smartActions = smartActions;
        this.smartReplies = smartReplies;
        this.replyAction = replyAction;
        this.title = title;
        this.text = text;
    }

    /**
     * Reads the details from the ranking, when the system gave one; without it the notification
     * counts as a default-importance one that passes the filter.
     */
    public static NotificationDetails from(StatusBarNotification sbn, NotificationListenerService.Ranking ranking) {
        Notification notification = sbn.getNotification();
        // Without a ranking the importance is default, so the notification does not count as
        // silent.
        int importance = ranking != null ? ranking.getImportance() : NotificationManager.IMPORTANCE_DEFAULT;
        List<Notification.Action> smartActions = ranking != null ? ranking.getSmartActions() : Collections.emptyList();
        List<CharSequence> smartReplies = ranking != null ? ranking.getSmartReplies() : Collections.emptyList();
        // Without a ranking it gets rank 0, is not ambient, passes the filter, and has no smart
        // actions or replies.
        return new NotificationDetails(
                ranking != null ? ranking.getRank() : 0,
                importance,
                ranking != null && ranking.isAmbient(),
                importance < NotificationManager.IMPORTANCE_DEFAULT,
                ranking == null || ranking.matchesInterruptionFilter(),
                notification.getChannelId(),
                smartActions,
                smartReplies,
                ReplyAction.find(notification),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NotificationDetails)) {
            return false;
        }
        NotificationDetails details = (NotificationDetails) other;
        // Title and text compare by their string form, so styled and plain text with the same
        // characters are equal. A null compares as the string "null".
        return rank == details.rank && importance == details.importance && isAmbient == details.isAmbient
                && isSilent == details.isSilent && isPriority == details.isPriority
                && Objects.equals(channelId, details.channelId)
                && Objects.equals(smartActions, details.smartActions)
                && Objects.equals(smartReplies, details.smartReplies)
                && Objects.equals(replyAction, details.replyAction)
                && Objects.equals(String.valueOf(title), String.valueOf(details.title))
                && Objects.equals(String.valueOf(text), String.valueOf(details.text));
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, using the same string forms, so
        // equal details always hash alike.
        return Objects.hash(rank, importance, channelId, String.valueOf(title), String.valueOf(text));
    }
}
