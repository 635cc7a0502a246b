/*
 * Bundles a widget preview source and optional layout sizes into one update, then hands that
 * update to the widget manager's executor.
 */
package app.core

import dralalio.launcher.widget.WidgetManager

internal class WidgetRefresher(
    private val widgetManager: WidgetManager,
    private val source: WidgetPreviewItem,
    private val columnCount: Int?,
    private val rowCount: Int?,
    private val spanCount: Int?,
    private val padding: Int?,
    private val gap: Int?
) {
    suspend fun refresh() {
        val update = WidgetUpdate(
            source = source,
            columnCount = columnCount,
            rowCount = rowCount,
            spanCount = spanCount,
            padding = padding,
            gap = gap
        )
        widgetManager.executor.run(18, update)
    }
}
