package app.core;

/**
 * A notification as the lists show it: its key, its item and the details of its ranking.
 */
public interface NotificationEntry {
    String getKey();

    NotificationItem getItem();

    /**
     * Returns the ranking and extras details of this notification.
     */
    NotificationDetails getEntry();

    /**
     * An Integer, unlike getImportance, so implementations may return null.
     */
    Integer getRank();

    int getImportance();

    boolean hasReplyAction();

    boolean isDismissible();

    boolean hasGroup();

    boolean isConversation();

    boolean isDefaultPriority();

    String getSettingsKey();

    CharSequence getTitle();

    String getCategory();

    String getPackageName();

    NotificationOwner getOwner(SessionModel sessionModel);
}
