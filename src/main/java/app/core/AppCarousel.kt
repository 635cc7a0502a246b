/*
 * Shows an endless carousel of launcher apps in a PIN request dialog. It first builds the list on
 * a CPU dispatcher: the current session's main entry, then the store's app entries in shuffled
 * order. Each pass loads one app's icon on an IO dispatcher, fades in its title and icon, holds
 * them, then fades out, until the coroutine is cancelled.
 */
package app.core

import android.content.pm.LauncherActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.dialog.PinRequestDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AppCarousel(
    private val dialog: PinRequestDialog,
    private val itemView: View,
    private val labelView: TextView,
    private val iconView: ImageView,
    private val model: LauncherModel,
) {

    suspend fun run() {
        val apps: List<AppEntry> = withContext(Defaults.cpuDispatcher) {
            val userSession = model.provider.currentSession()
            val main = if (userSession != null) model.provider.entryFor(userSession.userId, true) else null

            val availableApps = mutableListOf<AppEntry>().apply {
                // Only the copy is shuffled, and non-app items are filtered out afterwards.
                addAll(model.store.snapshot().items.toMutableList().apply { shuffle() }.filterIsInstance<AppEntry>())
            }

            buildList {
                if (main != null) add(main)
                addAll(availableApps)
            }
        }

        // Returning here keeps the modulo below from dividing by zero.
        if (apps.isEmpty()) return

        val appLabelCache = AppLabel(dialog.appLabelSource)

        var index = 0

        // Cycles through the apps forever, fading each one in and out.
        while (true) {
            val startTime = System.currentTimeMillis()
            // The index wraps, so with 3 apps, index 3 shows apps[0] again.
            val app = apps[index % apps.size]

            val icon: AppIcon? = withContext(Defaults.ioDispatcher) {
                val launcherActivityInfo: LauncherActivityInfo? =
                    model.launcherApps.resolveActivity(app.component)
                if (launcherActivityInfo != null) {
                    val iconEntry = model.iconCache.getIcon(
                        launcherActivityInfo,
                        appLabelCache,
                        null,
                        saveInCache = true,
                    )
                    // The icon stays null when the activity can't be resolved or has no bitmap.
                    iconEntry?.bitmap?.let { bitmap ->
                        AppIcon(bitmap)
                    }
                } else {
                    null
                }
            }

            val endTime = System.currentTimeMillis()
            // Each step takes at least 600 ms: a 150 ms load waits 450 ms, while a 700 ms load
            // gives -100 and waits 0.
            val timeToElapse = 600L - (endTime - startTime)
            delay(
                if (timeToElapse >= 0) {
                    timeToElapse
                } else {
                    0
                }
            )

            itemView.fadeIn(300L)
            labelView.text = app.title
            iconView.setImageDrawable(icon)

            index++

            delay(1200)
            val animator = itemView.fadeOut()
            // Awaiting the fade-out makes the next app start only after this one has faded.
            animator.await()
        }
    }
}
