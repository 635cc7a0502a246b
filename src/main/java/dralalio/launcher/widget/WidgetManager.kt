package dralalio.launcher.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.UserManager
import app.core.CustomWidget
import app.core.ListenerCounter
import app.core.Logger
import app.core.ProjectContinuation
import app.core.ProviderQuery
import app.core.WidgetDimensions
import app.core.WidgetItemInfo
import app.core.WidgetPreviewItem
import app.core.WidgetProviderEntry
import app.core.WidgetUpdate
import core.ResultChecks
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home screen's widgets, made once by the container: the host that makes their views, the
 * widget items that the home screen shows, and the calls that create, bind, restore and remove
 * them. Holders and their loaders are told of each change to the items.
 */
class WidgetManager(@JvmField val context: Context) {

    @JvmField
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    val hostManager = WidgetHostManager(context, ListenerCounter())

    /** Runs the widgets' updates one at a time, off the main thread. */
    val executor = WidgetExecutor()

    val environment = CustomWidget.Environment(context)

    /** The home screen's widget items, the last added last. */
    val items = CopyOnWriteArrayList<WidgetPreviewItem>()

    /** Run after each change to the items. */
    val itemListeners = CopyOnWriteArrayList<Runnable>()

    /**
     * What binding asks of its caller: to start an activity (the system's screen that lets the
     * launcher bind a widget) and answer with its result code.
     */
    interface Listener {
        /**
         * Starts the intent's activity for its result, and gives the result code, or
         * COROUTINE_SUSPENDED and resumes the continuation with it once the activity returns.
         */
        fun startForResult(intent: Intent, continuation: Continuation<Int>): Any?
    }

    class WidgetCreationException(message: String) : RuntimeException(message)

    /**
     * The installed providers of the query's package and profile. The system is asked each time,
     * so there is nothing to refresh.
     */
    fun getProviders(query: ProviderQuery, @Suppress("UNUSED_PARAMETER") refresh: Boolean): List<AppWidgetProviderInfo> =
        appWidgetManager.getInstalledProvidersForPackage(query.packageName, query.user)

    /**
     * Creates a widget of the entry's provider, binds its new id and puts its item on the home
     * screen, at the given size.
     */
    suspend fun createWidget(entry: WidgetProviderEntry, size: WidgetDimensions, options: Bundle?, attached: Boolean, listener: Listener): WidgetPreviewItem =
        suspendCoroutineUninterceptedOrReturn<WidgetPreviewItem> { bindWidget(entry, size, options, attached, listener, it) }

    /**
     * The suspend function of createWidget, written out with its continuation, which keeps the
     * widget id and the arguments while the system's bind screen shows. A widget that is attached
     * already keeps the entry's id; otherwise a new id is bound, through the listener when the
     * launcher may not bind it itself. A refused bind deletes the id and throws.
     */
    fun bindWidget(entry: WidgetProviderEntry?, size: WidgetDimensions?, options: Bundle?, attached: Boolean, listener: Listener?, completion: Continuation<*>): Any? {
        // A resumed call comes back with this class's continuation, its label's top bit set.
        // Clearing that bit leaves the step to go on from. Any other completion means a first
        // call, which is wrapped in a new continuation.
        val continuation = if (completion is WidgetBindingContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.also { it.label -= Int.MIN_VALUE }
        } else {
            @Suppress("UNCHECKED_CAST")
            WidgetBindingContinuation(this, ProjectContinuation.of(completion as Continuation<Any?>))
        }
        val resultCode: Int
        when (continuation.label) {
            0 -> {
                ResultChecks.throwOnFailure(continuation.pendingResult)
                // Kept here because a resumed call reads them from the continuation, not from its
                // parameters.
                continuation.entry = entry
                continuation.size = size
                continuation.options = options
                continuation.attached = attached
                continuation.listener = listener
                if (attached) {
                    // An attached widget keeps the entry's id and needs no binding.
                    return addItem(continuation, entry!!.appWidgetId)
                }
                val widgetId = hostManager.allocateAppWidgetId()
                continuation.widgetId = widgetId
                val info = entry!!.info!!
                // Binds at once when the launcher may. A false here is no error; it sends the user
                // to the system's bind screen.
                if (appWidgetManager.bindAppWidgetIdIfAllowed(widgetId, entry.profile, info.provider, options)) {
                    return addItem(continuation, widgetId)
                }
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, entry.profile)
                // Set before the call, so a resume continues at step 1 even if startForResult
                // resumes straight away.
                continuation.label = 1
                val result = listener!!.startForResult(intent, continuation)
                if (result === COROUTINE_SUSPENDED) {
                    return result
                }
                resultCode = result as Int
            }
            1 -> {
                // After the bind screen, the result code arrives as the pending result, or its
                // failure is rethrown here.
                ResultChecks.throwOnFailure(continuation.pendingResult)
                resultCode = continuation.pendingResult as Int
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        continuation.resultCode = resultCode
        // Any code but RESULT_OK, cancel included, frees the allocated id before throwing, so no
        // unbound id is left.
        if (resultCode != Activity.RESULT_OK) {
            hostManager.deleteAppWidgetId(continuation.widgetId)
            throw WidgetCreationException("Widget ${continuation.widgetId} was not allowed to bind")
        }
        return addItem(continuation, continuation.widgetId)
    }

    /** Puts the bound widget's item on the home screen, at the size kept in the continuation. */
    private fun addItem(continuation: WidgetBindingContinuation, widgetId: Int): WidgetPreviewItem {
        val entry = continuation.entry as WidgetProviderEntry
        val size = continuation.size as WidgetDimensions
        val provider = entry.info!!.provider
        val serial = context.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(entry.profile)
        // The new id is one past the largest: an empty list gives 1, and ids 3 and 7 give 8. An id
        // freed at the top is handed out again.
        val itemId = (items.maxOfOrNull { it.itemId } ?: 0L) + 1
        val label = entry.info.loadLabel(context.packageManager)
        // Pixels to dp, truncated: 840 px at density 2.625 gives 320.
        val cellWidth = (size.width / context.resources.displayMetrics.density).toInt()
        val info = WidgetItemInfo(provider.packageName, widgetId, provider.className, serial, itemId, 1, label, null, 100, cellWidth, 0, 0)
        val item = WidgetPreviewItem(info, environment)
        items.add(item)
        notifyChanged()
        return item
    }

    fun removeWidgetItem(item: WidgetPreviewItem) {
        // The id is freed whether or not the item is still listed.
        hostManager.deleteAppWidgetId(item.appWidgetId)
        items.remove(item)
        notifyChanged()
    }

    /** Tells the item listeners that the items changed. */
    fun notifyChanged() {
        // Runs on the caller's thread. The copy-on-write list lets a listener add or remove
        // listeners while this loop runs.
        itemListeners.forEach { it.run() }
    }

    /**
     * Replaces the item with a copy of it that has the new flags and, where given, a new provider
     * class, profile serial and widget id.
     */
    fun restoreWidget(item: WidgetPreviewItem, flags: Int, className: String?, userSerial: Long?, appWidgetId: Int?) {
        val info = item.toItemInfo()
        val restored = WidgetPreviewItem(
            info.copy(flags = flags, className = className ?: info.className, userSerial = userSerial ?: info.userSerial, widgetId = appWidgetId ?: info.widgetId),
            environment
        )
        val index = items.indexOf(item)
        // An item no longer listed is added at the end rather than dropped.
        if (index >= 0) items[index] = restored else items.add(restored)
        notifyChanged()
    }

    /**
     * Sends the widget its size as options: its width is the share of its cell's width that
     * widthPercentage gives, and its height at most maxHeightDp.
     */
    fun updateAppWidgetOptions(item: WidgetPreviewItem, widthPercentage: Int = item.widthPercent, maxHeightDp: Int? = null) {
        // Integer division truncates: a cell width of 320 at 75 percent gives 240 dp.
        val widthDp = item.cellWidth * widthPercentage / 100
        val options = Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp)
            // Without maxHeightDp no height is sent, and the platform merges options, so the
            // widget keeps its earlier height.
            if (maxHeightDp != null) {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, maxHeightDp)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeightDp)
            }
        }
        appWidgetManager.updateAppWidgetOptions(item.appWidgetId, options)
    }

    /**
     * Runs updates in the order they come, one at a time, off the main thread; each sends its
     * widget the layout settings that it holds as options.
     */
    inner class WidgetExecutor {
        /**
         * One task at a time on the IO pool keeps updates in order and never overlapping.
         */
        private val dispatcher = Dispatchers.IO.limitedParallelism(1)

        /** Runs the update; the code names it in the log. */
        suspend fun run(code: Int, update: WidgetUpdate) = withContext(dispatcher) {
            Logger.instance.log("Widget update $code for widget ${update.source.appWidgetId}")
            appWidgetManager.updateAppWidgetOptions(update.source.appWidgetId, update.toOptions())
        }
    }

    companion object {
        /**
         * restoreWidget with its default arguments: the mask marks the arguments that the caller
         * leaves out, which are null and keep the item's values.
         */
        @JvmStatic
        fun restoreWidget(manager: WidgetManager, item: WidgetPreviewItem, flags: Int, className: String?, userSerial: Long?, appWidgetId: Int?, mask: Int) =
            manager.restoreWidget(item, flags, className, userSerial, appWidgetId)
    }
}
