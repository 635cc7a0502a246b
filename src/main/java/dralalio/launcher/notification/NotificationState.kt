package dralalio.launcher.notification

import android.media.session.MediaController

/**
 * What the listener knows beside the notifications: the media sessions it follows. A change is
 * sent to the dots manager, or kept until one is attached.
 */
class NotificationState {
  var dotsManager: NotificationListener.Listener? = null
  var pendingRefresh = false
  var pendingState = StateEvent.MEDIA
  var mediaPackages: Set<String> = emptySet()
  var mediaControllers: List<MediaController> = emptyList()
  val mediaState = StateEvent.MEDIA

  fun notifyChanged(event: StateEvent) {
    val manager = dotsManager
    // Without a manager, only the latest event is kept, and pendingRefresh marks that it still has
    // to be sent.
    if (manager == null) {
      pendingState = event
      pendingRefresh = true
    } else {
      manager.onStateChanged(event)
    }
  }

  enum class StateEvent { MEDIA }
}
