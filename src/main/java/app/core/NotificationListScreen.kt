/*
 * Shows a group's notifications as a dialog list. The list starts with a select-all header item,
 * followed by one block per entry key: a summary row, then one row per entry. Rows are built from
 * the state at construction and rebuilt whenever reloadItems is called. The init block registers
 * the dialog as a time-tick listener and as the state's listener, and release removes both. Ticks
 * and row callbacks call state.update() from coroutines.
 */
package app.core

import androidx.recyclerview.widget.ItemTouchHelper
import dralalio.launcher.dialog.AbstractDialog
import dralalio.launcher.dialog.AbstractTimedDialog.DialogPayload
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationListScreen(
    dialogHost: DialogHost,
    state: NotificationGroupState,
    payload: DialogPayload,
    val groupSource: NotificationGroup,
    val timeTickSource: TimeTickSource,
    iconLoader: IconLoader,
    timeFormatter: ClockTicker,
    colorResolver: ColorResolver,
    viewSettings: ViewSettings
) : AbstractDialog<NotificationGroupState>(
    dialogHost,
    state,
    payload,
    dralalio.launcher.R.string.notification_summary_arrived
), TimeTickSource.TimeListener,
    NotificationGroupState.Listener {
    
    val adapter = NotificationAdapterHolder(iconLoader, timeFormatter, colorResolver)
    // Header action: selects every item of the group and refreshes the dialog
    val headerItem = HeaderBinder(view) {
        val notifications = state.items
        val selection = state.selection
        // Clearing first drops earlier picks, so only the current items end up selected.
        selection.clear()
        for (item in notifications) {
            selection.select(item, true)
        }
        selection.mode = SelectionMode.ALL
        selection.notifyChanged()
        update()
    }
    
    init {
        // The first build fills the adapter directly; reloadItems later goes through updateItems
        // instead.
        adapter.items.setItems(buildItems())
        ItemTouchHelper(NotificationItemTouchHelper(adapter, viewSettings)).attachToRecyclerView(recyclerView)
        
        recyclerView.adapter = adapter
        
        // These two registrations must match the removals in release, which run before
        // super.release().
        timeTickSource.addListener(this)
        state.listener = this
    }
    
    override fun reloadItems() {
        // The group is marked read before its rows are rebuilt.
        NotificationStore.markRead(key, null)
        adapter.items.updateItems(buildItems())
    }
    
    override fun release() {
        timeTickSource.removeListener(this)
        state.listener = null
        super.release()
    }
    
    fun buildItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        val allEntries = state.entries
        // mutableMapOf keeps insertion order, so blocks appear in the order each key first occurs.
        val grouped = mutableMapOf<Any, MutableList<NotificationEntry>>()
        for (entry in allEntries) {
            grouped.getOrPut(entry.key) { mutableListOf() }.add(entry)
        }
        val lastItem = state.lastNotification
        items.add(headerItem)
        for ((_, entries) in grouped) {
            // Each block gets its own listener instance.
            val listener = NotificationRowListener(this)
            val opened = groupSource.openedItem
            val sortedEntries = entries.toMutableList()
            if (sortedEntries.size > 1) {
                ItemSorter.sort(sortedEntries, ItemComparator())
            }
            // Each group was created while adding an entry, so it holds at least one entry. The
            // title source is chosen after the comparator sort but before ListSorter reorders the
            // list.
            val first = sortedEntries[0]
            ListSorter.sort(sortedEntries, ItemOrder.ORDER, false)
            // Only groups with more than one entry look for a conversation entry
            val conversation = if (sortedEntries.size == 1) null else entries.firstOrNull { it.item.isConversation }
            val rows = ArrayList<Any>(sortedEntries.size + 1)
            if (!sortedEntries.isEmpty()) {
                val title = first.item.getCachedState().title
                val msg = conversation?.entry?.text
                // Without a conversation text, the entry count is shown instead
                val text: CharSequence? = msg
                    ?: if (sortedEntries.size != 1) sortedEntries.size.toString() else null
                val summary = if (text.isNullOrEmpty()) {
                    title
                } else if (title.isNullOrEmpty()) {
                    text
                } else "$title \u2022 $text"
                val summaryText = summary ?: ""
                val header = NotificationHeader(1, first.item)
                rows.add(SummaryRow(summaryText, header))
                for (entry in sortedEntries) {
                    val binding = NotificationRowBinding(first.item, entry.item)
                    // Dismissibility is decided per entry against the state's last notification.
                    val isDismissible = NotificationPolicy.isDismissible(entry.item, lastItem?.item?.item)
                    rows.add(
                        NotificationRow(
                            item = entry,
                            binding = binding,
                            listener = listener,
                            isDismissible = isDismissible,
                            isFromHeadsUp = opened.isFromHeadsUp,
                            accentColor = opened.accentColor,
                            context = opened.context,
                            hash = opened.hash
                        )
                    )
                }
            }
            // The finished block is appended to the shared list after the header.
            ListSorter.addAll(rows, items)
        }
        return items
    }
    
    override fun markRead(item: NotificationItem) {
        scope.launch { state.update() }
    }
    
    override fun refreshAfterDelay(item: NotificationItem) {
        scope.launch {
            // The refresh runs one second after the callback, not immediately.
            delay(1000L)
            state.update()
        }
    }
    
    override fun onTick(time: Long) {
        // Ticks update on backgroundScope, while row callbacks use scope.
        backgroundScope.launch { state.update() }
    }
}
