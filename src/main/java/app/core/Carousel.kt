package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.graphics.Bitmap
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import androidx.core.graphics.drawable.toBitmap

/** The apps that the launcher knows, with their activities and icons, for the views that show them. */
class LauncherModel(context: Context, repository: AppRepository) {
    @JvmField val provider = SessionProvider(context, repository)
    @JvmField val store = AppListStore(repository)
    @JvmField val launcherApps = ActivityResolver(context)
    @JvmField val iconCache = IconCache()
}

/** The user's profile that the launcher runs in. */
class UserSession(val userId: Long)

/** The current profile, and the launcher's own entry in a profile. */
class SessionProvider(private val context: Context, private val repository: AppRepository) {
    /**
     * Looked up on each use.
     */
    private val users get() = context.getSystemService(UserManager::class.java)!!

    /**
     * The profile is named by its serial number, which stays the same across reboots.
     */
    fun currentSession() = UserSession(users.getSerialNumberForUser(Process.myUserHandle()))

    /** The launcher's own entry in the profile; launchable, only one that the launcher shows. */
    fun entryFor(userId: Long, launchable: Boolean): AppEntry? = repository.getApps().firstOrNull {
        // Gives the first activity of this package whose profile has that serial number, or null.
        it.component.packageName == context.packageName && users.getSerialNumberForUser(it.user) == userId
    }
}

/** The apps, as one snapshot at a time. */
class AppListStore(private val repository: AppRepository) {
    class Snapshot(val items: List<Any>)

    /**
     * Each snapshot asks the repository again.
     */
    fun snapshot() = Snapshot(repository.getApps())
}

/** The activity that starts a component in the user's profile, from the platform's LauncherApps. */
class ActivityResolver(private val context: Context) {
    /**
     * Resolved only in the launcher's own profile; null when no launchable activity matches there.
     */
    fun resolveActivity(component: ComponentName): LauncherActivityInfo? =
        context.getSystemService(LauncherApps::class.java)!!.resolveActivity(Intent(Intent.ACTION_MAIN).setComponent(component), Process.myUserHandle())
}

/** An app's icon as a bitmap, with its label. */
class IconEntry(val bitmap: Bitmap, val label: CharSequence)

/** Apps' icons as bitmaps, kept by component once asked to. */
class IconCache {
    private val entries = HashMap<ComponentName, IconEntry>()

    /** The activity's icon; its label, or the given one when it has none. */
    @Synchronized
    fun getIcon(info: LauncherActivityInfo, label: AppLabel, user: UserHandle?, saveInCache: Boolean): IconEntry? {
        // A cached entry wins even when saveInCache is false, and keeps the label it was cached
        // with.
        entries[info.componentName]?.let { return it }
        // Density 0 asks for the default icon; an empty label falls back to the given one.
        val entry = IconEntry(info.getIcon(0).toBitmap(), info.label.ifEmpty { label.label })
        // Without saveInCache, the next call makes the bitmap again.
        if (saveInCache) entries[info.componentName] = entry
        return entry
    }
}
