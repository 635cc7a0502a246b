package dralalio.launcher.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DialogHost
import app.core.DialogModel
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A timed dialog that lists its model's rows under a title, over the host's activity; a tap outside
 * it dismisses it. Its key is its model's back-stack group.
 */
abstract class AbstractDialog<S : DialogModel>(
  host: DialogHost,
  state: S,
  payload: AbstractTimedDialog.DialogPayload,
  titleRes: Int,
) : AbstractTimedDialog<S>(host, state, payload) {

  val state: S get() = dialog
  val key: Any? get() = dialog.backStackGroupTag
  /**
   * Built with the context named view; init adds it to the frame under the title.
   */
  val recyclerView = RecyclerView(view).apply { layoutManager = LinearLayoutManager(view) }

  /** Work that need not run on the main thread, ended with the dialog. */
  val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  init {
    // Inflated with no parent, so the frame root's layout params are not applied; prepare hands
    // the frame to the host.
    val frame = LayoutInflater.from(view).inflate(R.layout.dialog_frame, null)
    val content = frame.findViewById<LinearLayout>(R.id.dialog_content)!!
    content.addView(TextView(view).apply { setText(titleRes) })
    content.addView(recyclerView)
    // A tap on the dismiss view around the content dismisses this dialog through the host.
    frame.findViewById<View>(R.id.dismiss_view)!!.setOnClickListener { host.dismiss(this) }
    host.prepare(this, frame)
  }

  /** Redraws the rows. */
  fun update() {
    // Binds every row again; does nothing while no adapter is set.
    recyclerView.adapter?.notifyDataSetChanged()
  }

  /** Builds the rows again from the model. */
  open fun reloadItems() {
  }

  open fun release() {
    // A cancelled scope starts no new work, so background work cannot run after release.
    backgroundScope.cancel()
  }

  override fun scheduleDismiss() {
    // Release runs on each scheduled dismiss; an override of release must call super to cancel the
    // scope.
    release()
    super.scheduleDismiss()
  }
}
