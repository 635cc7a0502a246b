/*
 * Creates the widget named by the activity's pin request for the configured profile, then pins it
 * and finishes the activity. A creation failure is shown through the error handler and leaves the
 * activity open without pinning.
 */
package app.core

import dralalio.launcher.shortcut.AddItemActivity
import dralalio.launcher.widget.WidgetManager

object PinWidgetRoutine {

    suspend fun execute(ctx: AddItemActivity) {
        val req = ctx.pinRequest
        // Throws if the activity holds no pin request.
        val providerInfo = req!!.getAppWidgetProviderInfo(ctx)

        val config = ctx.pinConfig.value
        val entry = WidgetProviderEntry(0, providerInfo, config.profile)

        var spec: WidgetPreviewItem? = null
        try {
            spec = ctx.widgetManager.value
                .createWidget(entry, ctx.widgetSizes.value.sizeSpec(), ctx.extras, false, ctx)
        } catch (e: WidgetManager.WidgetCreationException) {
            ctx.errorHandler.value.showError(e, null)
        }

        spec?.let {
            ctx.widgetAdded = true
            // The id sent back through extras is the created widget's id.
            ctx.extras?.putInt("appWidgetId", it.appWidgetId)
            WidgetPinner.pin(ctx.pinRequest, ctx.extras)
            ctx.finishWithResult()
        }
    }
}
