package app.core

import android.content.Context
import android.view.View
import dralalio.launcher.notification.NotificationCallback
import dralalio.launcher.notification.NotificationListener as NotificationService

// The rows of a group's notification list: its header, and for each key a summary row and a row
// per notification.

/** The list's header, whose action selects every notification of the group. */
class HeaderBinder(val context: Context, val onSelectAll: () -> kotlin.Unit)

/** What a summary row shows beside its text: the app of its notification. */
class NotificationHeader(val type: Int, val item: NotificationItem)

/** The first row of a key: its title and count, or its conversation's text. */
class SummaryRow(val text: CharSequence, val header: NotificationHeader)

/** One notification of the list, drawn by its binding and answered by its listener. */
class NotificationRow(
  val item: NotificationEntry,
  val binding: NotificationRowBinding,
  val listener: NotificationRowListener,
  val isDismissible: Boolean,
  val isFromHeadsUp: Boolean,
  val accentColor: Int,
  val context: Context,
  val hash: Int,
)

/**
 * Binds a row: the first notification of its key expanded, with its conversation and chips, the
 * others collapsed under their own title.
 */
class NotificationRowBinding(val first: NotificationItem, val item: NotificationItem) {

  fun bind(holder: ExpandedViewHolder, navigationHost: NavigationHost, preferenceStore: PreferenceStore,
           callback: NotificationCallback) {
    // Identity, not equality: only the very instance that is first is expanded.
    if (item === first) {
      item.bind(navigationHost, preferenceStore, callback, item.cache, holder, true, true, true)
    } else {
      // The other rows show only their cached text, collapsed.
      item.bindContent(CustomWidget(item.getCachedState().text), holder, true)
    }
  }
}

/**
 * Answers the rows of one key: a tap opens the notification, which marks it read; a swipe
 * dismisses it through the dots manager and refreshes the list a moment later.
 */
class NotificationRowListener(val list: NotificationGroupState.Listener) : NotificationCallback {

  fun onClick(item: NotificationItem, view: View) {
    // Opens the content before marking the item read.
    item.launchContent(this, view)
    list.markRead(item)
  }

  override fun onSwipe(item: NotificationItem): Boolean {
    // With no listener service running, the dismiss is skipped but the list still refreshes.
    NotificationService.dotsManager?.dismissNotification(item)
    list.refreshAfterDelay(item)
    // Always reports the swipe as handled.
    return true
  }
}

/** Which rows may be swiped away. */
object NotificationPolicy {
  /** A notification that its app lets go; the group's last one is passed for policies that keep it. */
  @JvmStatic
  fun isDismissible(item: NotificationItem, last: NotificationItem?): Boolean = item.isDismissible
}
