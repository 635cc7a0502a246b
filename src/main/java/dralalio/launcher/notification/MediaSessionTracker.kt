package dralalio.launcher.notification

import android.content.Context
import android.media.session.MediaController
import app.core.ItemList
import app.core.MediaControlViewHolder
import app.core.NotificationItem
import app.core.ObjectsUtils
import app.core.PanelProvider
import app.core.PlayerStateListener
import app.core.ServiceRegistry
import app.core.WallpaperHost
import core.FilterRequest
import core.NotificationKey
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Makes a media row for each media session that the listener follows, while its app's media
 * notification is posted, and keeps the rows in its list.
 */
class MediaSessionTracker(
  private val context: Context,
  private val dots: NotificationDots,
  private val serviceRegistry: ServiceRegistry,
  private val wallpaperHost: WallpaperHost,
  private val panelProvider: PanelProvider,
) : NotificationDots.Callback, NotificationController, MediaControlViewHolder.StateListener {

  val rows = ItemList()
  /** Told whether any session plays, each time a session's play state changes. */
  val players = CopyOnWriteArrayList<PlayerStateListener>()
  private val scope = ObjectsUtils.newScope()
  /**
   * Rows are kept per controller, in the order they were made, and the list shows them in that
   * order.
   */
  private val made = LinkedHashMap<MediaController, MediaControlViewHolder>()

  init {
    dots.addCallback(this)
    // Runs at once, so sessions followed before this tracker existed get rows without waiting for
    // a callback.
    update()
  }

  /** A media session: its controller and flags, and its app's media notification. */
  class Session(@JvmField val controller: MediaController, @JvmField val item: NotificationItem) {
    @JvmField
    val flags = controller.flags.toInt()
  }

  /** Makes the rows of new sessions and drops those whose session or notification went. */
  fun update() {
    val listener = NotificationListener.instance
    val controllers = listener?.state?.mediaControllers.orEmpty()
    val items = listener?.records?.values?.flatMap { it.items }.orEmpty()
    // Controllers that already have rows are walked too, so rows of sessions no longer followed
    // get dropped. A controller in both lists comes up twice, and the second pass changes nothing.
    for (controller in controllers + made.keys.toList()) {
      // A session needs a posted media notification from its own package; if there are several,
      // the first match is used.
      val item = items.firstOrNull { it.packageName == controller.packageName && it.isMediaSession.value == true }
      val row = made[controller]
      // A row goes when its notification is gone or its controller is no longer followed.
      if (item == null || controller !in controllers) {
        if (row != null) drop(row)
      } else if (row == null) {
        made[controller] = MediaControlViewHolder(Session(controller, item), this, serviceRegistry, context, this,
          wallpaperHost, scope, panelProvider)
      }
    }
    rows.setItems(made.values.toList())
  }

  private fun drop(row: MediaControlViewHolder) {
    // Unregistering the session callback and the style observer stops the dropped row from getting
    // further updates.
    made.remove(row.controller)
    row.controller.unregisterCallback(row.mediaCallback)
    wallpaperHost.iconStyleData().removeObserver(row)
  }

  override fun onNotificationUpdated(key: NotificationKey, record: NotificationRecord, post: Boolean) = update()

  override fun onStateChanged(event: NotificationState.StateEvent) = update()

  override fun onFilter(filter: FilterRequest, queryText: CharSequence) = false

  override fun onStateChanged(viewHolder: MediaControlViewHolder, playStateChanged: Boolean) {
    rows.notifyItemChanged(rows.items.indexOf(viewHolder))
    // Only a change of play state is told with true.
    if (playStateChanged) {
      // Any playing row means playing; a null isPlaying counts as not playing.
      val playing = made.values.any { it.isPlaying == true }
      players.forEach { it.sendMediaPlayerState(playing) }
    }
  }

  override fun onSwipe(item: NotificationItem) = dots.dismissNotification(item)

  /** Stops following the session, whose row goes. */
  override fun dismissMediaSession(controller: MediaController): Boolean {
    // Without a connected listener nothing is dismissed, and the result is false.
    val state = NotificationListener.instance?.state ?: return false
    // The controller leaves the listener's list first, so the update below drops its row.
    state.mediaControllers -= controller
    state.notifyChanged(state.mediaState)
    update()
    return true
  }
}
