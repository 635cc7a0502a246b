package app.core;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The content of a notification's expanded row: its texts, icons, conversation messages and the
 * actions offered as chips, the reply action first.
 */
public final class ContentState {
    public final CharSequence title;
    public final CharSequence text;
    public final Drawable icon;
    public final IconDrawable largeIcon;
    public final CharSequence contentDescription;
    public final List<Message> messages = new ArrayList<>();
    public final ArrayList<Action> replyChoices = new ArrayList<>();
    public final ReplyAction replyAction;

    public ContentState(NotificationItem item, Notification notification, Bundle extras, String template,
            Context context, NotificationDetails entry, Collection<Action> actions) {
        CharSequence bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
        // The big title wins over the plain one; with neither, title is null.
        this.title = bigTitle != null ? bigTitle : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        CharSequence text = bigText != null ? bigText : extras.getCharSequence(Notification.EXTRA_TEXT);
        // Text is never null: with neither big nor plain text it is empty.
        this.text = text != null ? text : "";
        this.icon = load(notification.getSmallIcon(), context);
        Drawable large = load(notification.getLargeIcon(), context);
        this.largeIcon = large != null ? new IconDrawable(large) : null;
        // The description follows the title and is null along with it.
        this.contentDescription = title;
        this.replyAction = entry.replyAction;
        // Each entry is cast to a Bundle, so another Parcelable type throws ClassCastException.
        Parcelable[] bundles = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (bundles != null) {
            for (Parcelable bundle : bundles) {
                messages.add(new Message((Bundle) bundle, context));
            }
        }
        if (actions != null) {
            for (Action action : actions) {
                // The reply action leads, so that a row that shows it apart can skip it.
                boolean isReply = replyAction != null && action.intent == replyAction.action.actionIntent;
                // Index 0 puts the reply first and every other action is appended in order: A, R,
                // B becomes R, A, B. With several matches, the last one found leads.
                replyChoices.add(isReply ? 0 : replyChoices.size(), action);
            }
        }
    }

    static Drawable load(Icon icon, Context context) {
        try {
            return icon != null ? icon.loadDrawable(context) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * One message of a conversation: its sender's icon and name, and its text.
     */
    public static final class Message {
        public final Drawable icon;
        public final CharSequence text;
        public final CharSequence subText;

        public Message(Bundle bundle, Context context) {
            Person person = bundle.getParcelable("sender_person");
            CharSequence sender = bundle.getCharSequence("sender");
            // The Person's name wins over the plain sender; with neither, this is null. Here text
            // holds the sender's name and subText holds the message.
            this.text = person != null ? person.getName() : sender;
            // Only a Person carries an icon; a plain sender has none.
            this.icon = person != null ? load(person.getIcon(), context) : null;
            this.subText = bundle.getCharSequence("text");
        }
    }
}
