/*
 * Wraps one posted StatusBarNotification with its ranking details and supplies the flags,
 * ordering, dismissal, launching and view binding that a launcher notification list uses. The
 * constructor computes owner, template, category, key hash, group-summary and dismissible flags,
 * the conversation flags and a priority tier from 0 to 3; the other methods only read these
 * values. Two lazy holders cache display data: cachedState makes CachedData (text, app label) for
 * bindContent and bindSubtext, and cachedData keeps the ContentState that getCache builds and bind
 * receives. Both dismiss and an auto-cancel launch record the first reason and time, then report
 * the item to NotificationCallback.onSwipe.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationCallback;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class NotificationItem implements NotificationEntry, Comparable<NotificationItem> {
    /**
     * Categories that keep a dismissible, non-conversation priority item at tier 1 rather than 2.
     * The constructor looks them up through ModuleRegistry.contains.
     */
    public static final Set<String> ignoredCategories = SetUtils.setOf(new String[]{
        "promo", "sys", "progress", "err", "service"
    });
    /**
     * Template class names counted as known styles. A non-null template outside this set drops the
     * item to priority 0. MediaStyle is absent, so a media-style notification lands in tier 0.
     */
    public static final Set<String> styleClassNames = SetUtils.setOf(new String[]{
        "android.app.Notification$Style",
        "android.app.Notification$MessagingStyle",
        "android.app.Notification$BigTextStyle",
        "android.app.Notification$InboxStyle",
        "android.app.Notification$BigPictureStyle",
        "android.app.Notification$DecoratedCustomViewStyle"
    });
    
    public final Context context;
    public final StatusBarNotification statusBarNotification;
    public final NotificationDetails entry;
    public final Collection<Action> actions;
    public final boolean isFromHeadsUp;
    
    public final NotificationOwner owner;
    public final Notification notification;
    public final Bundle extras;
    
    public final String template;
    public final String category;
    /**
     * Key hash computed once. hashCode returns it, and equals and isSameAs compare it before
     * comparing the full key strings.
     */
    public final int hash;
    /**
     * True only when the notification has a group key and also carries FLAG_GROUP_SUMMARY. A
     * summary flag without a group key gives false.
     */
    public final boolean groupFlag;
    public final boolean isDismissible;
    
    /**
     * Lazily created CachedData, read through getCachedState by both binding paths and by
     * toString.
     */
    public final LazyValue cachedState;
    /**
     * Empty until the first getCache call stores a ContentState.
     */
    public final AtomicReference<ContentState> cachedData;
    
    public final boolean isConversation;
    public final boolean hasConversationTitle;
    public final LazyResult isMediaSession;
    
    /**
     * Ordering tier from 0 to 3. Higher tiers sort first in compareTo.
     */
    public final int priority;
    
    /**
     * This and dismissReason are written together, and only while dismissReason is still null, so
     * the first dismissal or auto-cancel launch is the one kept.
     */
    public Long dismissTime;
    public Integer dismissReason;
    public boolean isGroupSummary;
    public Long firstTime;
    
    public NotificationItem(
        Context context,
        StatusBarNotification statusBarNotification,
        NotificationDetails entry,
        Collection<Action> actions,
        boolean isFromHeadsUp
    ) {
        this.context = context;
        this.statusBarNotification = statusBarNotification;
        this.entry = entry;
        this.actions = actions;
        this.isFromHeadsUp = isFromHeadsUp;
        
        this.owner = new NotificationOwner(
            statusBarNotification.getPackageName(),
            statusBarNotification.getUser()
        );
        this.notification = statusBarNotification.getNotification();
        this.extras = notification.extras;
        
        this.template = extras.getString(Notification.EXTRA_TEMPLATE);
        this.category = notification.category;
        // getKey reads statusBarNotification, so this line must stay below the assignment of that
        // field.
        this.hash = getKey().hashCode();
        
        boolean isGrouped = false;
        if (notification.getGroup() != null) {
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                isGrouped = true;
            }
        }
        this.groupFlag = isGrouped;
        // Ongoing notifications cannot be swiped away. dismiss checks this flag before anything
        // else.
        this.isDismissible = (notification.flags & Notification.FLAG_ONGOING_EVENT) != Notification.FLAG_ONGOING_EVENT;
        
        this.cachedState = new LazyValue<>(new CachedDataInitializer());
        this.cachedData = new AtomicReference<>();
        
        // Any one of these marks the item as a conversation: a reply action, the message category,
        // or the MessagingStyle template.
        boolean isMessagingApp = entry.replyAction != null
            || ObjectsUtils.areEqual(category, Notification.CATEGORY_MESSAGE)
            || ObjectsUtils.areEqual(template, Notification.MessagingStyle.class.getName());
        this.isConversation = isMessagingApp;
        
        boolean hasConversationTitle = false;
        if (isMessagingApp) {
            // When both build flags are on, the group-conversation extra takes precedence. When
            // both are off, the value stays false.
            if (BuildConfig.NOTIFICATIONS_USE_GROUP_CONVERSATION_FLAG) {
                hasConversationTitle = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION);
            } else if (BuildConfig.NOTIFICATIONS_USE_CONVERSATION_TITLE) {
                hasConversationTitle = extras.containsKey(Notification.EXTRA_CONVERSATION_TITLE);
            }
        }
        this.hasConversationTitle = hasConversationTitle;
        
        this.isMediaSession = LazyFactory.create(3, new MediaSessionCheck());
        
        // Unknown styles, silent and ambient notifications get priority 0
        int priority = 1;
        // A null template counts as known, so plain notifications without a style still take part
        // in the tier checks.
        boolean isKnownStyle = template == null || styleClassNames.contains(template);
        // Trace: known style, not silent or ambient, isPriority, dismissible, not minimum
        // importance, conversation → 3. The same item as a non-conversation in an ignored category
        // stays at 1. Any item without isPriority stays at 1.
        if (isKnownStyle && !entry.isSilent && !entry.isAmbient) {
            if (entry.isPriority) {
                // Minimum importance keeps the item at priority 1.
                boolean isMinImportance = entry.importance == NotificationManager.IMPORTANCE_MIN;
                if (isDismissible && !isMinImportance) {
                    if (isMessagingApp) {
                        priority = 3;
                    } else if (!ModuleRegistry.contains(ignoredCategories, category)) {
                        priority = 2;
                    }
                }
            }
        } else {
            priority = 0;
        }
        this.priority = priority;
    }
    
    /**
     * Mask bit 8 supplies the empty actions collection; without it, actions is null. Bit 0x10
     * forces isFromHeadsUp to false. For example, mask 0x18 gives empty actions and no heads-up
     * flag.
     */
    public NotificationItem(Context context, StatusBarNotification statusBarNotification, NotificationDetails entry,
            boolean isFromHeadsUp, int mask) {
        this(context, statusBarNotification, entry, (mask & 8) != 0 ? EmptyCollection.INSTANCE : null,
            (mask & 0x10) != 0 ? false : isFromHeadsUp);
    }
    
    /**
     * Copies the context and notification from other. Bit 2 keeps other's entry in place of the
     * given one, and bit 4 keeps other's actions. isFromHeadsUp is always false here.
     */
    public NotificationItem(NotificationItem other, NotificationDetails entry, Collection actions, int mask) {
        this(other.context, other.statusBarNotification, (mask & 2) != 0 ? other.entry : entry,
            (mask & 4) != 0 ? other.actions : actions, false);
    }
    
    /**
     * Returns false without launching when the owner's user differs from the session user or when
     * no channel id exists. Otherwise it returns true even if starting the activity throws,
     * because both failure kinds are caught and reported.
     */
    public static boolean openAppSettings(NotificationItem item, SessionModel sessionModel, View view) {
        NotificationOwner owner = item.owner;
        if (!ObjectsUtils.areEqual(owner.user, sessionModel.getUser())) {
            return false;
        }
        
        String settingsKey = item.entry.channelId;
        if (settingsKey == null) {
            return false;
        }
        
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        Bundle arguments = new Bundle();
        // The channel id goes in twice: as a direct extra and inside the fragment-arguments
        // bundle, under the same key.
        intent.putExtra(":settings:fragment_args_key", settingsKey);
        arguments.putString(":settings:fragment_args_key", settingsKey);
        intent.putExtra(":settings:show_fragment_args", arguments);
        
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, owner.packageName);
        // Starts the settings screen in a new cleared task that returns to home when finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        
        Rect sourceBounds = null;
        // With no view, source bounds are cleared to null.
        if (view != null) {
           sourceBounds = ViewUtils.getScreenBounds(view);
        }
        intent.setSourceBounds(sourceBounds);
        
        // Prefers launch options built from the view and falls back to the context defaults when
        // that returns null.
        Bundle options = ViewAnimationsKt.makeLaunchOptions(view);
        Context context = item.context;
        Bundle bundle;
        if (options == null) {
            bundle = ViewAnimationsKt.makeDefaultLaunchOptions(context);
        } else {
            bundle = options;
        }
        
        try {
            context.startActivity(intent, bundle);
        } catch (ActivityNotFoundException ex) {
            ErrorHandler.showActivityNotFound(context);
        } catch (Exception ex) {
            ErrorHandler.report(context, ex);
        }
        
        return true;
    }
    
    /**
     * Fills the collapsed row. The title comes from customWidget, while the content text and
     * subtext come from CachedData. Each text view is shown only when showText is true and its
     * text is non-empty.
     */
    public void bindContent(
        CustomWidget customWidget,
        CollapsedViewHolder collapsedViewHolder,
        boolean showText
    ) {
        CachedData state = getCachedState();
        CharSequence text = state.text;
        
        bindSubtext(collapsedViewHolder);
        
        collapsedViewHolder.titleView.setText(customWidget.title);
        
        // Inverted on the next line. A null or empty text yields false, and "hi" with showText
        // true yields true.
        boolean hasText = text == null || text.length() == 0;
        hasText = !hasText;
        if (hasText && showText) {
            hasText = true;
        } else {
            hasText = false;
        }
        
        CharSequence subText = state.subText;
        // Calls length without a null check, so CachedData must always supply a non-null subText.
        boolean hasSubText = subText.length() > 0;
        if (hasSubText && showText) {
            hasSubText = true;
        } else {
            hasSubText = false;
        }
        
        int visibility;
        if (hasText) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        TextView textView = collapsedViewHolder.contentView;
        textView.setVisibility(visibility);
        
        if (hasText) {
            textView.setText(text);
        }
        
        if (hasSubText) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        TextView messageView = collapsedViewHolder.messageView;
        messageView.setVisibility(visibility);
        
        if (hasSubText) {
            int maxLines;
            // Conversations get three lines of message and other items get one. setMaxLines runs
            // only on a change, because each call requests a new layout.
            if (isConversation) {
                maxLines = 3;
            } else {
                maxLines = 1;
            }
            if (messageView.getMaxLines() != maxLines) {
                messageView.setMaxLines(maxLines);
            }
            messageView.setText(subText);
        }
    }
    
    /**
     * Returns false for ongoing items without touching state. Otherwise it records reason -2 for
     * heads-up items or -5 for the rest, unless a reason already exists, and returns whatever the
     * callback reports.
     */
    public boolean dismiss(NotificationCallback callback) {
        if (!isDismissible) {
            return false;
        }
        
        int reason = isFromHeadsUp ? -2 : -5;
        
        if (dismissReason == null) {
            dismissReason = reason;
            dismissTime = System.currentTimeMillis();
        }
        
        return callback.onSwipe(this);
    }
    
    /**
     * Compares priority, then rank, then importance, with each numeric result negated to reverse
     * ObjectsUtils order. Then items with a category come before those without (Boolean.compare
     * puts false first). Then the negated `when` comparison, and finally ascending key order, so
     * distinct keys never compare equal.
     */
    @Override
    public int compareTo(NotificationItem item) {
        int comparison = ObjectsUtils.compareInts(
            priority,
            item.priority
        );
        if (comparison != 0) {
            return -comparison;
        }
        
        comparison = ObjectsUtils.compareInts(
            entry.rank,
            item.entry.rank
        );
        if (comparison != 0) {
            return -comparison;
        }
        
        comparison = ObjectsUtils.compareInts(
            entry.importance,
            item.entry.importance
        );
        if (comparison != 0) {
            return -comparison;
        }
        
        comparison = Boolean.compare(
            category == null,
            item.category == null
        );
        if (comparison != 0) {
            return comparison;
        }
        
        comparison = ObjectsUtils.compareLongs(
            notification.when,
            item.notification.when
        );
        if (comparison != 0) {
            return -comparison;
        }
        
        return getKey().compareTo(item.getKey());
    }
    
    @Override
    public Integer getRank() {
        return entry.rank;
    }
    
    /**
     * Uses contentIntent and falls back to fullScreenIntent. If IntentLauncher reports failure, it
     * shows the not-found message and returns false. After a successful launch of an auto-cancel
     * notification, it records reason -3 or -6 like dismiss does and notifies the callback,
     * ignoring the callback's result.
     */
    public boolean launchContent(NotificationCallback callback, View view) {
        PendingIntent intent = notification.contentIntent;
        if (intent == null) {
            intent = notification.fullScreenIntent;
        }
        
        boolean isFired = IntentLauncher.launch(context, view, intent, null);
        if (isFired) {
            if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                int reason = isFromHeadsUp ? -3 : -6;
                
                if (dismissReason == null) {
                    dismissReason = reason;
                    dismissTime = System.currentTimeMillis();
                }
                
                callback.onSwipe(this);
            }
            return true;
        } else {
            ErrorHandler.showActivityNotFound(context);
        }
        
        return false;
    }
    
    public int getAccentColor() {
        return ColorUtils.ensureContrast(notification.color, Color.WHITE, 3.0);
    }
    
    /**
     * Returns the stored ContentState when one exists. Otherwise it builds one and tries to
     * install it.
     */
    public ContentState getCache() {
        AtomicReference<ContentState> holder = cachedData;
        ContentState cached = holder.get();
        if (cached != null) {
            return cached;
        }
        
        ContentState contentState = new ContentState(
            this,
            notification,
            extras,
            template,
            context,
            entry,
            actions
        );
        // Retries only while the swap fails and the slot is still null. The loop ends once any
        // thread's value is stored.
        while (!holder.compareAndSet(null, contentState) && holder.get() == null) {
            continue;
        }
        
        return contentState;
    }
    
    /**
     * Compares only the sizes of the smart action and smart reply lists, not their contents.
     */
    public boolean hasSameSuggestionCounts(NotificationItem other) {
        return entry.smartActions.size() == other.entry.smartActions.size()
            && entry.smartReplies.size() == other.entry.smartReplies.size();
    }
    
    /**
     * Orders items inside a group. Summaries come first, because the negated Boolean.compare puts
     * true first. Next, items with a sort key come before those without, and sort keys compare as
     * strings, so "a" sorts before "b". Ties fall through to compareTo.
     */
    public int compareInGroup(NotificationItem other) {
        int comparison = Boolean.compare(groupFlag, other.groupFlag);
        if (comparison != 0) {
            return -comparison;
        }
        
        String thisSortKey = notification.getSortKey();
        String otherSortKey = other.notification.getSortKey();
        
        if (thisSortKey != null) {
            if (otherSortKey == null) {
                return -1;
            }
            
            comparison = thisSortKey.compareTo(otherSortKey);
            if (comparison != 0) {
                return comparison;
            }
        } else if (otherSortKey != null) {
            return 1;
        }
        
        return compareTo(other);
    }
    
    /**
     * Stricter than equals: besides the same key, the post time and the NotificationDetails must
     * match, so a repost under the same key is not the same.
     */
    public boolean isSameAs(NotificationItem other) {
        if (this == other) {
            return true;
        }
        
        String thisKey = getKey();
        String otherKey = other.getKey();
        
        if (hash == other.hash) {
            if (!ObjectsUtils.areEqual(thisKey, otherKey)) {
                return false;
            }
        } else {
            return false;
        }
        
        long thisTimestamp = statusBarNotification.getPostTime();
        long otherTimestamp = other.statusBarNotification.getPostTime();
        if (thisTimestamp != otherTimestamp) {
            return false;
        }
        
        return ObjectsUtils.areEqual(entry, other.entry);
    }
    
    /**
     * Equality by key only, with the cached hash checked first. This is consistent with hashCode
     * returning that hash.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationItem)) {
            return false;
        }
        
        String key = ((NotificationItem) other).getKey();
        if (hash == ((NotificationItem) other).hash) {
            return ObjectsUtils.areEqual(getKey(), key);
        }
        
        return false;
    }
    
    /**
     * Fills the expanded card. When expanded is true, its content comes from contentState; when
     * false, it comes from CachedData. It also keeps the conversation rows and reply chips in step
     * with the data, reusing existing child views.
     */
    public void bind(
        NavigationHost navigationHost,
        PreferenceStore preferenceStore,
        NotificationCallback callback,
        ContentState contentState,
        ExpandedViewHolder expandedViewHolder,
        boolean showExpanded,
        boolean expanded,
        boolean enableReplyChoices) {
        
        ObjectsUtils.areEqual(null, DimenUtil.identity(expandedViewHolder.dismissTime));
        
        // In the collapsed state the title slot shows CachedData text. If that is empty it falls
        // back to the app name, and it is hidden when both are empty.
        CharSequence title;
        if (expanded) {
            title = contentState.title;
        } else {
            title = getCachedState().text;
        }
        
        String appName = getCachedState().appName;
        
        boolean hasTitle = title != null && title.length() != 0;
        boolean hasAppName = appName != null && appName.length() != 0;
        boolean showTitle = hasTitle || hasAppName;
        
        TextView titleView = expandedViewHolder.titleView;
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            titleView.setText(hasTitle ? title : appName);
        }
        
        bindSubtext(expandedViewHolder);
        
        // Large icons appear only in the expanded state.
        IconDrawable largeIcon;
        if (expanded) {
            largeIcon = contentState.largeIcon;
        } else {
            largeIcon = null;
        }
        
        CharSequence text;
        if (expanded) {
            text = contentState.text;
        } else {
            text = getCachedState().subText;
        }
        
        boolean hasLargeIcon = largeIcon != null;
        
        ImageView iconView = expandedViewHolder.iconView;
        // The small icon is always shown and always taken from contentState, even when the card is
        // collapsed.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(contentState.icon);
        
        TextView messageView = expandedViewHolder.messageView;
        TextView contentView = expandedViewHolder.contentView;
        // Expanded: text goes to messageView and contentView is hidden. Its length is read without
        // a null check, so contentState.text must be non-null. Collapsed: CachedData subText goes
        // to contentView instead.
        if (expanded) {
            contentView.setVisibility(View.GONE);
            boolean hasText = text.length() > 0;
            messageView.setVisibility(hasText ? View.VISIBLE : View.GONE);
            if (hasText) {
                messageView.setText(text);
            }
        } else {
            boolean hasText = text != null && text.length() != 0;
            contentView.setVisibility(hasText ? View.VISIBLE : View.GONE);
            if (hasText) {
                contentView.setText(text);
            }
            messageView.setVisibility(View.GONE);
        }
        
        ImageView largeIconView = expandedViewHolder.largeIconView;
        largeIconView.setVisibility(hasLargeIcon ? View.VISIBLE : View.GONE);
        if (hasLargeIcon) {
            largeIconView.setImageDrawable(largeIcon);
            largeIconView.setContentDescription(contentState.contentDescription);
        }
        
        List<ContentState.Message> messages = contentState.messages;
        int messageCount = messages.size();
        ViewGroup conversationContainer = expandedViewHolder.conversationContainer;
        // Example: with 5 existing rows and 3 messages, missingViews is -2 and removeViews(3, 2)
        // drops the last two. With 1 row and 3 messages, two rows are inflated and tagged.
        if (expanded && messageCount != 0) {
            // Add or remove rows so that there is one per message
            int missingViews = messageCount - conversationContainer.getChildCount();
            if (missingViews != 0) {
                if (missingViews > 0) {
                    for (int i = 0; i < missingViews; i++) {
                        View itemView = ViewUtils.inflate(conversationContainer,
                            R.layout.popup_tile_notification_conversation_item);
                        itemView.setTag(new ConversationViewHolder(navigationHost, itemView));
                        conversationContainer.addView(itemView);
                    }
                } else {
                    conversationContainer.removeViews(messageCount, -missingViews);
                }
            }
            
            for (int i = 0; i < messageCount; i++) {
                ContentState.Message message = messages.get(i);
                // Relies on every child having been created by the loop above with a
                // ConversationViewHolder tag.
                ConversationViewHolder conversationViewHolder =
                    (ConversationViewHolder) ViewGroupUtils.getChildAt(conversationContainer, i).getTag();
                
                Drawable messageIcon = message.icon;
                conversationViewHolder.iconView.setImageDrawable(messageIcon);
                
                CharSequence name = message.text;
                boolean hasName = name != null && name.length() != 0;
                TextView nameView = conversationViewHolder.nameView;
                nameView.setVisibility(hasName ? View.VISIBLE : View.GONE);
                if (hasName) {
                    nameView.setText(name);
                }
                
                CharSequence subText = message.subText;
                boolean hasSubText = subText != null && subText.length() != 0;
                TextView subTextView = conversationViewHolder.subTextView;
                subTextView.setVisibility(hasSubText ? View.VISIBLE : View.GONE);
                if (hasSubText) {
                    subTextView.setText(subText);
                }
            }
        } else if (conversationContainer.getChildCount() > 0) {
            conversationContainer.removeAllViews();
        }
        
        ChipGroup chipGroup = expandedViewHolder.replyChips;
        // Builds action chips first, then quick-reply text chips. Example: 3 reply choices, a
        // reply action with 2 choices, and showExpanded true give actionOffset 1, actionCount 2
        // and total 4. Chips 0–1 show replyChoices[1] and [2], and chips 2–3 show choices[0] and
        // [1].
        if (expanded && enableReplyChoices) {
            ArrayList replyChoices = contentState.replyChoices;
            ReplyAction replyAction = contentState.replyAction;
            // The reply action itself is not shown as a chip when it is handled separately
            int actionOffset;
            if (replyAction != null && showExpanded) {
                actionOffset = 1;
            } else {
                actionOffset = 0;
            }
            Context context = expandedViewHolder.root.getContext();
            chipGroup.getContext();
            int actionCount = replyChoices.size() - actionOffset;
            List<CharSequence> choices;
            if (replyAction != null) {
                choices = replyAction.choices;
            } else {
                choices = null;
            }
            // When choices is null, total equals actionCount, so the text-chip branch below is
            // never reached with a null list.
            int total = (choices != null ? choices.size() : 0) + actionCount;
            int missingChips = total - chipGroup.getChildCount();
            
            if (missingChips != 0) {
                if (missingChips > 0) {
                    for (int i = 0; i < missingChips; i++) {
                        // New chips take the theme typeface from preferenceStore. Existing chips
                        // keep theirs and only get new content below.
                        Chip chip = new Chip(context, null);
                        chip.setTypeface(preferenceStore.getTheme().getTypeface(true, true));
                        chipGroup.addView(chip);
                    }
                } else {
                    chipGroup.removeViews(total, -missingChips);
                }
            }
            
            // After resizing, the child count equals total.
            int childCount = chipGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i < actionCount) {
                    Action action = (Action) replyChoices.get(i + actionOffset);
                    Chip chip = (Chip) ViewGroupUtils.getChildAt(chipGroup, i);
                    chip.setText(action.text);
                    chip.setTag(action);
                    chip.setChipIcon(action.icon);
                    // Action chips get no stroke and may carry an icon. Reply-text chips are
                    // outlined with the dimension width and carry no icon.
                    chip.setChipStrokeWidth(0.0F);
                    chip.setOnClickListener(new ReplyChoiceClickListener(this, callback, contentState, action));
                } else {
                    float strokeWidth = DimenUtil.getDimension(context, R.dimen.notification_reply_chip_stroke_width);
                    CharSequence choice = choices.get(i - actionCount);
                    Chip chip = (Chip) ViewGroupUtils.getChildAt(chipGroup, i);
                    chip.setText(choice);
                    chip.setTag(choice);
                    chip.setChipIcon(null);
                    chip.setChipStrokeWidth(strokeWidth);
                    chip.setOnClickListener(new ReplyTextClickListener(callback, replyAction, chip));
                }
            }
        } else if (chipGroup.getChildCount() > 0) {
            chipGroup.removeAllViews();
        }
    }
    
    /**
     * Shows " • " followed by the app label in timeView. It is hidden when CachedData has no app
     * label.
     */
    public void bindSubtext(CollapsedViewHolder holder) {
        String subText;
        CachedData state = getCachedState();
        AppLabel appLabel = state.appLabel;
        if (appLabel == null) {
            subText = null;
        } else {
            CharSequence label = appLabel.getLabel();
            // Reuses the formatted string while the label is unchanged and rebuilds it, storing
            // the result in the shared CachedData, only when the label differs.
            if (ObjectsUtils.areEqual(label, state.lastLabel)) {
                subText = state.formattedLabel;
            } else {
                state.lastLabel = label;
                state.formattedLabel = " • " + label;
                subText = state.formattedLabel;
            }
        }
        
        boolean hasText = subText == null || subText.length() == 0;
        hasText = !hasText;
        
        TextView textView = holder.timeView;
        textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (hasText) {
            textView.setText(subText);
        }
    }
    
    @Override
    public boolean hasReplyAction() {
        if (entry.replyAction != null) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean isDismissible() {
        return isDismissible;
    }
    
    @Override
    public String getSettingsKey() {
        return entry.channelId;
    }
    
    /**
     * Forces the lazy CachedData on first use.
     */
    public CachedData getCachedState() {
        return (CachedData) cachedState.getValue();
    }
    
    @Override
    public boolean hasGroup() {
        return groupFlag;
    }
    
    @Override
    public CharSequence getTitle() {
        return entry.title;
    }
    
    @Override
    public String getCategory() {
        return category;
    }
    
    @Override
    public int hashCode() {
        return hash;
    }
    
    @Override
    public String getPackageName() {
        return statusBarNotification.getPackageName();
    }
    
    @Override
    public NotificationOwner getOwner(SessionModel sessionModel) {
        // Returns the owner built in the constructor whatever the session model holds.
        return owner;
    }
    
    /**
     * True only for tier 0: unknown style, silent, or ambient.
     */
    @Override
    public boolean isDefaultPriority() {
        boolean isDefault;
        if (priority == 0) {
            isDefault = true;
        } else {
            isDefault = false;
        }
        return isDefault;
    }
    
    public String getGroupKey() {
        return notification.getGroup();
    }
    
    @Override
    public boolean isConversation() {
        return isConversation;
    }
    
    @Override
    public String toString() {
        // Builds the cached state as a side effect if it does not exist yet.
        return "Ln(cc=" + getCachedState() + ")";
    }
    
    @Override
    public String getKey() {
        return statusBarNotification.getKey();
    }

    @Override
    public NotificationItem getItem() {
        return this;
    }

    @Override
    public NotificationDetails getEntry() {
        return entry;
    }
    
    @Override
    public int getImportance() {
        return entry.importance;
    }
    
    /**
     * Looks up the icon, name and content views of one conversation row once. It then registers
     * the icon as a popup touch target with the navigation host.
     */
    public static final class ConversationViewHolder {
        public final ImageView iconView;
        
        public final TextView nameView;
        
        public final TextView subTextView;
        
        public ConversationViewHolder(NavigationHost navigationHost, View view) {
            iconView = view.findViewById(R.id.icon_image_view);
            nameView = view.findViewById(R.id.header_text_view);
            subTextView = view.findViewById(R.id.content_text_view);
            
            navigationHost.registerTouchTarget(iconView, TouchTargetPart.POPUP);
        }
    }
    
    /**
     * True for the MediaStyle template or the "transport" category. Otherwise true when the extras
     * hold a media session, or when the "android.contains.customView" flag is set.
     */
    private final class MediaSessionCheck extends LambdaBase implements ValidationListener<Object> {
        
        @Override
        public final Object invoke() {
            NotificationItem n = NotificationItem.this;
            boolean isMedia;
            if (!ObjectsUtils.areEqual(n.template, Notification.MediaStyle.class.getName())
                && !ObjectsUtils.areEqual(n.category, "transport")) {
                
                Bundle extras = n.extras;
                if (extras.get(Notification.EXTRA_MEDIA_SESSION) != null) {
                    isMedia = true;
                } else {
                    isMedia = false;
                }
                if (extras.getBoolean("android.contains.customView", false)) {
                    isMedia = true;
                }
            } else {
                isMedia = true;
            }
            return Boolean.valueOf(isMedia);
        }
        
        public MediaSessionCheck() {
            super(0);
        }
    }
    
    /**
     * Supplied to cachedState. It builds CachedData from the outer item's context, template and
     * extras when first requested.
     */
    private final class CachedDataInitializer extends LambdaBase implements ValidationListener<Object> {
        
        @Override
        public final Object invoke() {
            NotificationItem n = NotificationItem.this;
            return new CachedData(n, 
                n.context, n.template, n.extras);
        }
        
        public CachedDataInitializer() {
            super(0);
        }
    }
}
