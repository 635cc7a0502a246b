package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable

/** Loads the icon of a notification's app, or the notification's own icon without one. */
class IconLoader(private val context: Context) {

  fun load(item: NotificationItem): Drawable? = try {
    // Falls back to the notification's small icon only when the package is not found; without that
    // icon the result is null.
    context.packageManager.getApplicationIcon(item.packageName)
  } catch (e: PackageManager.NameNotFoundException) {
    item.notification.smallIcon?.loadDrawable(context)
  }
}

/** Makes an app's colour readable on the sheets of the current light or dark theme. */
class ColorResolver(private val context: Context) {

  fun resolve(color: Int): Int {
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    // Ensures a contrast of at least 3.0 against black in night mode and against white otherwise.
    return ColorUtils.ensureContrast(color, if (night) Color.BLACK else Color.WHITE, 3.0)
  }
}
