package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The rows of a group's notification list: the header, the summary of each key and its
 * notifications.
 */
class NotificationAdapterHolder(
  private val iconLoader: IconLoader,
  private val timeFormatter: ClockTicker,
  private val colorResolver: ColorResolver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

  val items = Items()

  inner class Items {
    val rows = ArrayList<Any>()

    fun setItems(newRows: List<Any>) {
      rows.clear()
      rows.addAll(newRows)
      // Replaces every row and redraws the whole list, with no per-row change animations.
      notifyDataSetChanged()
    }

    // Same as setItems: no diffing against the old rows.
    fun updateItems(newRows: List<Any>) = setItems(newRows)
  }

  override fun getItemCount() = items.rows.size

  /**
   * View types are 0 for the header, 1 for a summary and 2 for any other row; onCreateViewHolder
   * must use the same numbers.
   */
  override fun getItemViewType(position: Int) = when (items.rows[position]) {
    is HeaderBinder -> 0
    is SummaryRow -> 1
    else -> 2
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = when (viewType) {
      0 -> Button(parent.context).apply { setText(R.string.notification_select_all) }
      1 -> ViewUtils.inflate(parent, R.layout.popup_tile_notification_conversation_item)
      else -> ViewUtils.inflate(parent, R.layout.popup_tile_notification)
    }
    // Only type 2 rows get an ExpandedViewHolder; onBindViewHolder relies on it being non-null for
    // notification rows.
    return if (viewType == 2) Holder(view, ExpandedViewHolder(view)) else Holder(view, null)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val view = holder.itemView
    when (val row = items.rows[position]) {
      is HeaderBinder -> view.setOnClickListener { row.onSelectAll() }
      is SummaryRow -> {
        view.findViewById<ImageView>(R.id.icon_image_view)!!.setImageDrawable(iconLoader.load(row.header.item))
        view.findViewById<TextView>(R.id.header_text_view)!!.text = row.text
        view.findViewById<TextView>(R.id.content_text_view)!!.text =
          timeFormatter.formatTimeMillis(row.header.item.statusBarNotification.postTime)
      }
      is NotificationRow -> {
        val item = row.item.item
        val rowViews = (holder as Holder).rowViews!!
        // The two get() calls resolve the NavigationHost and PreferenceStore that the binding
        // takes.
        row.binding.bind(rowViews, get(), get(), row.listener)
        rowViews.iconView.setColorFilter(colorResolver.resolve(row.accentColor))
        view.setOnClickListener { row.listener.onClick(item, it) }
        // A long press opens the app's settings for the notification instead of the notification
        // itself.
        view.setOnLongClickListener { NotificationItem.openAppSettings(item, get(), it) }
      }
    }
  }

  class Holder(view: View, val rowViews: ExpandedViewHolder?) : RecyclerView.ViewHolder(view)
}

/** Swipes away the rows that may be dismissed. */
class NotificationItemTouchHelper(
  private val adapter: NotificationAdapterHolder,
  private val viewSettings: ViewSettings,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

  override fun getSwipeDirs(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
    // getOrNull covers a holder without a valid position, such as one being removed; it yields no
    // row and so no swipe.
    val row = adapter.items.rows.getOrNull(holder.bindingAdapterPosition)
    // Headers, summaries and rows that may not be dismissed return 0, which disables swiping for
    // them.
    return if (row is NotificationRow && row.isDismissible) super.getSwipeDirs(recyclerView, holder) else 0
  }

  /**
   * Drag flags are 0, so moves never start; refusing them keeps the row order fixed.
   */
  override fun onMove(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

  override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
    // Only reached for rows that getSwipeDirs allowed, so the cast holds.
    val row = adapter.items.rows[holder.bindingAdapterPosition] as NotificationRow
    row.item.item.dismiss(row.listener)
  }
}
