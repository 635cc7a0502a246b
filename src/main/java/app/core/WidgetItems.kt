package app.core

import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.os.Bundle
import android.os.UserHandle
import kotlin.math.max

// The small types of the home screen's widget items, and the widgets that a pin request adds.

/** A package in a profile. */
class PackageUser(val packageName: String, val user: UserHandle?)

/** An item's id and its type (1: a widget). */
data class ItemKey(val id: Int, val type: Int)

/**
 * Widgets are the only category this enum holds.
 */
enum class ItemCategory { WIDGET }

/** What holds an item's tile. */
interface ItemContainer

/** A part of an item's tile. */
interface TileComponent

/** What the launcher keeps of a widget item. */
data class WidgetItemInfo(
    val packageName: String,
    val widgetId: Int,
    val className: String,
    val userSerial: Long,
    val itemId: Long,
    val spanX: Int,
    val label: String?,
    val description: String?,
    val widthPercent: Int,
    val cellWidth: Int,
    val alignment: Int,
    val flags: Int,
)

/** A widget provider's component in a profile. */
open class ProviderKey(val packageName: String, @JvmField val user: UserHandle?, @JvmField val component: ComponentName) {
    /**
     * For logs only: the component, then its profile.
     */
    override fun toString() = "$component in $user"
}

/** The provider of a widget item: its class in the item's package and profile. */
class WidgetProviderKey(provider: PackageUser, private val className: String) :
    ProviderKey(provider.packageName, provider.user, ComponentName(provider.packageName, className)) {
    fun className() = className
}

/** The providers of a package in a profile. */
class ProviderQuery(val packageName: String, val user: UserHandle?)

/** A widget's size in pixels. */
data class WidgetDimensions(val height: Int, val width: Int)

/** The padding that centres a widget of the size in a cell of the width, in pixels. */
fun computeWidgetPadding(cellWidthPx: Int, size: WidgetDimensions): Int = max(0, (cellWidthPx - size.width) / 2)

/** A provider to make a widget of, in a profile; the widget id is 0 until one is bound. */
class WidgetProviderEntry(val appWidgetId: Int, val info: AppWidgetProviderInfo?, val profile: UserHandle)

/** Layout settings for a widget; each one that is null stays as it is. */
class WidgetUpdate(
    val source: WidgetPreviewItem,
    val columnCount: Int?,
    val rowCount: Int?,
    val spanCount: Int?,
    val padding: Int?,
    val gap: Int?,
) {
    /** The settings as the widget's options. */
    fun toOptions() = Bundle().apply {
        // Each null setting adds no key, so the options only hold the settings that change.
        columnCount?.let { putInt("columnCount", it) }
        rowCount?.let { putInt("rowCount", it) }
        spanCount?.let { putInt("spanCount", it) }
        padding?.let { putInt("padding", it) }
        gap?.let { putInt("gap", it) }
    }
}

/** Completes a pin request: the requesting app learns that its item was added, with the extras. */
object WidgetPinner {
    fun pin(request: LauncherApps.PinItemRequest?, extras: Bundle?) {
        // A null request does nothing; otherwise the request is accepted with the extras.
        request?.accept(extras)
    }
}

/** The size that a new widget gets on the home screen: the screen's width, two cells high. */
class WidgetSizes(private val context: Context) {
    /**
     * Height comes first in WidgetDimensions, so the arguments keep that order. A 90 px virtual
     * cell gives a height of 180.
     */
    fun sizeSpec() = WidgetDimensions(
        2 * DimenUtil.getDimensionPixelSize(context, dralalio.launcher.R.dimen.widget_virtual_cell_height),
        context.resources.displayMetrics.widthPixels,
    )
}
