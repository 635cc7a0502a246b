package app.core

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogApi
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.dialog.PinRequestDialog
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The screens that the navigation host tracks views under. */
enum class ScreenType { LAUNCHER_SCREEN }

/** An app that the icon picker lists; its component is the activity that it starts. */
class AppInfo(@JvmField val info: LauncherActivityInfo) :
    AppEntry(info.componentName, info.user, info.label, TextNormalizer.normalize(info.label.toString(), false)) {
    /**
     * Equal when component and user match, and the label is ignored. The same activity under two
     * users stays two entries.
     */
    override fun equals(other: Any?) = other is AppInfo && other.component == component && other.user == user
    /**
     * Built from the same two fields as equals, so equal apps hash alike.
     */
    override fun hashCode() = component.hashCode() * 31 + user.hashCode()
}

/** Writes an app's activity, in full or short. */
object AppInfoFormatter {
    /**
     * The short form drops a repeated package: com.x/com.x.Main becomes com.x/.Main.
     */
    @JvmStatic
    fun format(component: ComponentName, full: Boolean): StringBuilder =
        StringBuilder(if (full) component.flattenToString() else component.flattenToShortString())
}

/** The custom widget's default icon. */
class CustomIconDrawable(drawable: Drawable) : DrawableWrapper(drawable)

/**
 * The home screen's custom widget, kept in the preferences: the app whose icon it shows. The
 * widget's summary is the app's title.
 */
class WidgetDatabase(private val context: Context, private val prefs: SharedPreferences) {
    private val dao = WidgetDao()

    fun widgetDao() = dao

    inner class WidgetDao {
        fun findCustomWidget(): CustomWidget? {
            // A missing or unparseable component means no custom widget, even if a title is
            // stored.
            val component = prefs.getString(KEY_COMPONENT, null)?.let(ComponentName::unflattenFromString) ?: return null
            val title = prefs.getString(KEY_TITLE, null)
            // The summary is the stored title, or null when none is stored.
            return AppWidget(component, title).apply { summary = title }
        }

        fun insert(app: AppInfo) {
            // Component and title go in one edit, so they are stored together. apply writes to
            // disk asynchronously.
            prefs.edit().putString(KEY_COMPONENT, app.component.flattenToString()).putString(KEY_TITLE, app.title.toString()).apply()
        }

        fun delete() {
            // Removes both keys in one edit, so neither is left without the other.
            prefs.edit().remove(KEY_COMPONENT).remove(KEY_TITLE).apply()
        }
    }

    /** A custom widget that shows an app's icon. */
    inner class AppWidget(@JvmField val component: ComponentName, title: CharSequence?) : CustomWidget(title) {
        /**
         * Null when the activity doesn't resolve.
         */
        override fun loadIcon(): Drawable? = ActivityResolver(context).resolveActivity(component)?.getIcon(0)
    }

    private companion object {
        const val KEY_COMPONENT = "dralalio.launcher.key.CUSTOM_WIDGET_COMPONENT"
        const val KEY_TITLE = "dralalio.launcher.key.CUSTOM_WIDGET_TITLE"
    }
}

/** The icon picker's first item: it keeps the custom widget as it is. */
class AddIconListener(private val dialog: PinRequestDialog) : ValidationListener<Unit> {
    override fun invoke(): Unit {
        // Only closes the picker, so the stored widget stays as it is.
        dialog.dismiss()
        return Unit.INSTANCE
    }
}

/** Makes the picked app the custom widget's and closes the picker. */
class AppSelectedAction(private val database: WidgetDatabase, private val dialog: PinRequestDialog) : Function1<AppInfo, Unit> {
    override fun apply(app: AppInfo): Unit {
        // Stores the app before closing the picker.
        database.widgetDao().insert(app)
        dialog.dismiss()
        return Unit.INSTANCE
    }
}

/** Loads an app's icon for the icon picker, at the density of the dialogs' theme. */
class LoadIconAction(
    private val app: AppInfo,
    private val theme: DialogTheme,
    private val navigationHost: NavigationHost,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Drawable? {
    /**
     * A density of 0 asks for the icon at the default density.
     */
    override suspend fun invoke(scope: CoroutineScope): Drawable? = app.info.getIcon(0)
}

/** A dialog step in the shape that DialogApi's builder calls take: a suspend block with the dialog. */
fun dialogStep(block: suspend PinRequestDialog.() -> Any?) = QuadFunction<PinRequestDialog, Any?, Any?, Any?> { dialog, _, cont ->
    @Suppress("UNCHECKED_CAST")
    block.startCoroutineUninterceptedOrReturn(dialog, cont as kotlin.coroutines.Continuation<Any?>)
}

/**
 * Shows the custom-icon picker for the home screen's custom widget: the widget as it is, its
 * default icon, and each installed app; picking an app makes its icon the widget's.
 */
fun showIconPicker(settings: SettingsHolder, widget: CustomWidget?) {
    DialogManager.DefaultImpls.show(settings.dialogManager) { api: DialogApi ->
        api.setTitle(if (widget != null) R.string.pref_custom_widget_edit else R.string.pref_custom_widget_add)
        api.addLayout(DialogLayout(R.layout.custom_icon_dialog), null, false, true, null, dialogStep {
            val adapter = IconPickerAdapter(ContextThemeWrapper(context, R.style.AppTheme), mainScope, settings.navigationHost)
            val list = frame.findViewById<RecyclerView>(R.id.icon_list)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            val database = settings.widgetDatabase
            // The keep item comes first, and only when a widget exists.
            if (widget != null) adapter.items.add(IconPickerAdapter.AddIconItem(settings.dialogHost, widget, AddIconListener(this)))
            val defaultIcon = CustomIconDrawable(context.getDrawable(R.drawable.ic_widget_24dp)!!)
            // Picking the default icon clears both stored keys, so findCustomWidget then returns
            // null.
            adapter.items.add(IconPickerAdapter.DrawableItem(0, defaultIcon, ValidationListener {
                database.widgetDao().delete()
                dismiss()
                Unit.INSTANCE
            }))
            adapter.items.add(IconPickerAdapter.DividerItem())
            // getApps runs on the CPU dispatcher. The app items are added once it returns, after
            // the fixed items.
            for (app in withContext(Defaults.cpuDispatcher) { settings.repository.getApps() }) {
                adapter.items.add(IconPickerAdapter.AppIconItem(app, 2, AppSelectedAction(database, this), settings.navigationHost, settings.dialogTheme))
            }
            // The step's result is kotlin.Unit, not the Unit type that the listeners return.
            kotlin.Unit
        })
    }
}
