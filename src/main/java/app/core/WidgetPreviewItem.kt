/*
 * Wraps a stored WidgetItemInfo as a CustomWidget tile, copying its fields, and sizes the hosted
 * widget view to match. Callers must assign bounds and maxHeight before calling updateWidgetSize,
 * getSizeSpec or updateWidgetAsync, because those read them through requireNotNull.
 * updateWidgetSize resets the tile margins for the alignment and works out a pixel width from
 * widthPercent, raised to a minimum. It then posts a dp size update to the main looper and sets
 * the host view's layout params. toItemInfo rebuilds the stored record, and the companion derives
 * a minimum widget height from provider info.
 */
package app.core

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetManager
import kotlin.math.max
import kotlin.math.min

class WidgetPreviewItem(
    info : WidgetItemInfo,
    environment: CustomWidget.Environment
) : CustomWidget(
    PackageUser(info.packageName, environment.userCache.getUserForSerial(info.userSerial)),
    ItemKey(info.widgetId, 1),
    info.label,
    info.description,
    0,
    ItemCategory.WIDGET,
    environment
) {
    /**
     * Pairs the inherited provider with the stored class name.
     */
    @JvmField val hostInfo: WidgetProviderKey = WidgetProviderKey(provider, info.className)

    val itemId: Long = info.itemId

    @JvmField val appWidgetId: Int = info.widgetId

    val spanX: Int = info.spanX

    @JvmField val flags: Int = info.flags

    val alignment = info.alignment

    val userId = info.userSerial

    val cellWidth = info.cellWidth

    /**
     * Pixel height; updateWidgetSize and updateWidgetAsync throw IllegalArgumentException while
     * this is null.
     */
    @JvmField var maxHeight: Int? = null

    /**
     * Needed by updateWidgetSize and getSizeSpec, which throw while it is null.
     */
    @JvmField var bounds: CellBounds? = null

    val widthPercent = info.widthPercent

    /**
     * Set once updateWidgetSize finishes; later calls return early unless force is true.
     */
    @JvmField var sizeUpdated = false

    override val canResizeWidget: Boolean = true

    override val canRestoreWidget: Boolean = true

    override val canScaleWidget: Boolean = true

    override val canPreviewWidget: Boolean = true

    override fun isResizable(): Boolean = true

    /**
     * True only when every bit of flag is set; with flags 0x41, flag 0x40 gives true and flag 0x42
     * gives false.
     */
    fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    override fun onRestoreState(parent: ItemContainer, tile: View, component: TileComponent?, state: Bundle) {}

    override fun createBackground(context: Context): Drawable {
        val backgroundContrast = 0.0f

        val defaultColor = 0
        // Index 0 is the background colour and index 1 the primary colour; a missing attribute
        // yields 0.
        val typedArray = context.obtainStyledAttributes(intArrayOf(dralalio.launcher.R.attr.backgroundColor, dralalio.launcher.R.attr.primaryColor))

        val background = try {
            val icon = ResourceLoader.Drawables.load(context, dralalio.launcher.R.drawable.ic_widget_24dp)
            val backgroundColor = typedArray.getColor(0, defaultColor)
            val primaryButtonColor = typedArray.getColor(1, defaultColor)
            ConcaveIconDrawable(
                context,
                icon,
                backgroundColor,
                primaryButtonColor,
                backgroundContrast,
                16
            )
        } finally {
            // Recycled in finally so the array is released even if loading the icon throws.
            typedArray.recycle()
        }

        return BackgroundDrawableFactory
            .create(
                computeBackgroundSize(),
                background,
                itemKey.type,
                4
            )

    }

    fun updateWidgetSize(tile: View, appWidgetHost: WidgetView, force: Boolean) {
        if(sizeUpdated && !force) return

        // Bails out before sizeUpdated is set, so the next call tries again.
        if(tile.width <= 0){
            val e = RuntimeException("Root view width is zero. Aborting updating widget size")
            ErrorHandler.report(e)
            return
        }

        val params = tile.layoutParams as ViewGroup.MarginLayoutParams

        // Adds the current margins back to get the full available width before they are replaced
        // below.
        val originalWidth = tile.width + params.marginStart + params.marginEnd

        val resources = tile.context.resources

        val horizontalMargin = resources.getDimensionPixelSize(dralalio.launcher.R.dimen.tile_horizontalMargin)
        val endMargin = resources.getDimensionPixelSize(dralalio.launcher.R.dimen.tile_horizontalMargin_end_combined)

        // Alignment 0 gives a reduced end margin when centring is enabled, 1 gives negative
        // margins that widen the tile, 2 clears margins, and any other value throws.
        val (marginStart, marginEnd) = when (alignment) {
            0 -> {
                val isCentered = resources.getBoolean(dralalio.launcher.R.bool.center_custom_widgets)
                if(isCentered) {
                    0 to (horizontalMargin - endMargin)
                }
                else 0 to 0
            }

            1 -> {
                -horizontalMargin to -endMargin
            }

            2 -> {
                0 to 0
            }

            else -> throw SwitchCaseException(alignment)
        }

        // reset tile margins for the chosen alignment
        (tile.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = marginStart
            this.marginEnd = marginEnd
        }.let(tile::setLayoutParams)

        // With originalWidth 1000 and alignment 1 (horizontalMargin 16, endMargin 24), widgetWidth
        // is 1000 + 16 + 24 = 1040.
        val widgetWidth = (originalWidth - marginStart - marginEnd)
        val cellBounds = requireNotNull(bounds)

        val percent = widthPercent / 100f

        // At widthPercent 50 this gives 520; if cellBounds.minWidth is 600, the floor below lifts
        // width to 600, and the floor itself never exceeds widgetWidth.
        var width = (percent * widgetWidth).toInt()

        val minWidth = min(widgetWidth, cellBounds.minWidth)

        if(width < minWidth) width = minWidth

        val height = requireNotNull(maxHeight)

        // Pixels become dp by dividing by density; 600 px at density 2.0 is 300 dp.
        val widthDp = (width / context.resources.displayMetrics.density).toInt()
        val heightDp = (height / context.resources.displayMetrics.density).toInt()

        // The size update runs on a later main-thread pass, after the layout params below are
        // assigned.
        Handler(Looper.getMainLooper())
            .post(WidgetSizeUpdater(appWidgetHost, widthDp, heightDp))

        // Bit 0x40 marks a footer widget, which is start-aligned instead of centred.
        val isFooter = (flags and 0x40) == 64

        val gravity = if (isFooter) Gravity.START else Gravity.CENTER_HORIZONTAL

        appWidgetHost.layoutParams = FrameLayout.LayoutParams(width, height, gravity)
        sizeUpdated = true
    }

    fun toItemInfo(): WidgetItemInfo {
        return WidgetItemInfo(
            provider.packageName,
            itemKey.id,
            hostInfo.className(),
            userId,
            itemId,
            spanX,
            label,
            description,
            widthPercent,
            cellWidth,
            alignment,
            flags
        )
    }

    fun getCellWidthPx() : Int {
        // cellWidth is scaled by density into pixels; 80 at density 2.75 gives 220.
        return (cellWidth * context.resources.displayMetrics.density).toInt()
    }

    suspend fun updateWidgetAsync(manager: WidgetManager){
        // The stored pixel height is converted to dp before being passed with the width
        // percentage.
        val maxHeightDp = (requireNotNull(maxHeight) / context.resources.displayMetrics.density).toInt()
        manager.updateAppWidgetOptions(this, widthPercentage = widthPercent, maxHeightDp = maxHeightDp)
    }

    fun getSizeSpec() : SizeSpec {
        val cellBounds = requireNotNull(bounds)
        // Uses the widest and shortest bounds; WidgetDimensions takes height before width.
        val widgetWidth = cellBounds.maxWidth
        val widgetHeight = cellBounds.minHeight

        val size = WidgetDimensions(widgetHeight, widgetWidth)
        val physicalCellWidth = getCellWidthPx()

        val padding = computeWidgetPadding(physicalCellWidth, size)

        return SizeSpec(size, padding)
    }

    class SizeSpec(val spec : WidgetDimensions, val padding: Int)

    class CellBounds(val minWidth: Int, val minHeight: Int, val maxWidth: Int, val maxHeight: Int)

    companion object HeightCalculator {

        fun computeMinHeight(info: AppWidgetProviderInfo, context: Context): Int {
            val minHeight = info.minHeight
            val virtualCellH = DimenUtil.getDimensionPixelSize(context, dralalio.launcher.R.dimen.widget_virtual_cell_height)

            return when {
                // Prefer the provider's target cell height when the platform reports one
                FeatureFlags.atLeastS && info.targetCellHeight > 0 -> {
                    // With a virtual cell height of 100 px and targetCellHeight 2, this gives 200,
                    // unless the provider's minHeight is larger.
                    val targetHeight = info.targetCellHeight * virtualCellH
                    max(targetHeight, minHeight)
                }

                // Providers taller than one virtual cell get at least two cells: minHeight 150
                // with cell 100 gives 200, while minHeight 80 falls through to 100.
                minHeight > virtualCellH -> max(virtualCellH * 2, minHeight)

                else -> virtualCellH
            }
        }

    }
}
