package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle
import android.os.UserManager
import android.view.View

/**
 * An item of the home screen: its title, and for a widget item the app and profile that provide
 * it, its key, label and description, the screen that it is on and its category. Subclasses say
 * what it can do.
 */
open class CustomWidget {

    @JvmField
    val title: CharSequence?

    lateinit var provider: PackageUser

    /**
     * provider, itemKey, category and context are set only by the second constructor; on a
     * title-only item, reading any of them throws UninitializedPropertyAccessException.
     */
    lateinit var itemKey: ItemKey

    @JvmField
    var label: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var screenId: Int = 0

    lateinit var category: ItemCategory

    lateinit var context: Context

    /** What the settings show under the item; none for an item that tells nothing of itself. */
    @JvmField
    var summary: String? = null

    /** An item that has only a title, such as a notification's row. */
    constructor(title: CharSequence?) {
        this.title = title
    }

    constructor(
        provider: PackageUser,
        itemKey: ItemKey,
        label: String?,
        description: String?,
        screenId: Int,
        category: ItemCategory,
        environment: Environment,
    ) {
        // The title is the label, so a widget item without a label has no title.
        this.title = label
        this.provider = provider
        this.itemKey = itemKey
        this.label = label
        this.description = description
        this.screenId = screenId
        this.category = category
        // The application context from Environment, never an activity.
        this.context = environment.context
    }

    /**
     * Each capability is off here; a subclass turns on what it supports.
     */
    open val canResizeWidget: Boolean get() = false

    open val canRestoreWidget: Boolean get() = false

    open val canScaleWidget: Boolean get() = false

    open val canPreviewWidget: Boolean get() = false

    open fun isResizable(): Boolean = false

    /** Puts the state that the item saved back into its tile. */
    open fun onRestoreState(parent: ItemContainer, tile: View, component: TileComponent?, state: Bundle) {}

    /** What the item's tile shows behind it. */
    open fun createBackground(context: Context): Drawable = ColorDrawable(Color.TRANSPARENT)

    /** The item's icon; none for an item that shows none. */
    open fun loadIcon(): Drawable? = null

    /** The side of the item's background, in pixels. */
    fun computeBackgroundSize(): Int = (BACKGROUND_SIZE_DP * context.resources.displayMetrics.density).toInt()

    /** What items are made with: the application's context and its profiles. */
    class Environment(context: Context) {
        // The application context, so items made here hold no activity.
        @JvmField
        val context: Context = context.applicationContext

        val userCache = UserCache(this.context)
    }

    /** The profiles of the device by the serial numbers that items keep. */
    class UserCache(context: Context) {
        /**
         * The !! fails at construction when the service is missing, rather than on first use.
         */
        private val userManager = context.getSystemService(UserManager::class.java)!!

        /**
         * Null for a serial whose profile no longer exists on the device.
         */
        fun getUserForSerial(serial: Long): UserHandle? = userManager.getUserForSerialNumber(serial)
    }

    private companion object {
        /**
         * At density 3 the background is 144 px. computeBackgroundSize reads context, so only
         * widget items can call it.
         */
        const val BACKGROUND_SIZE_DP = 48
    }
}
