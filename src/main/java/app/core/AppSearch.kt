package app.core

import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserManager
import java.text.Normalizer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One search of the installed apps: the query as typed, how it is normalized, where the apps come
 * from, and the result of the search before, which a query that extends it narrows.
 */
class AppSearch(
    @JvmField val normalizer: TextNormalizer,
    @JvmField val rawQuery: String,
    @JvmField val repository: AppRepository,
    @JvmField val lastResult: Result?,
) {
    /** The apps that matched the query, best first; a refinable result may be narrowed. */
    class Result(@JvmField val query: String, @JvmField val apps: List<AppEntry>, @JvmField val refinable: Boolean)
}

/** Brings queries and app labels to one form: lower case, trimmed, and without accents unless kept. */
object TextNormalizer {
    /**
     * Runs of combining marks, which NFD splits from their base letters.
     */
    private val ACCENTS = Regex("\\p{M}+")

    fun normalize(text: String, keepAccents: Boolean): String {
        val lower = text.trim().lowercase(Locale.ROOT)
        // Decomposing first lets the regex strip accents: é becomes e plus a mark, then just e.
        return if (keepAccents) lower else Normalizer.normalize(lower, Normalizer.Form.NFD).replace(ACCENTS, "")
    }
}

/** The launchable activities of the user's profiles, from the platform's LauncherApps. */
class AppRepository(private val context: Context) {
    fun getApps(): List<AppInfo> {
        // A null package lists the launchable activities of every app in each profile.
        val launcherApps = context.getSystemService(LauncherApps::class.java)!!
        return context.getSystemService(UserManager::class.java)!!.userProfiles
            .flatMap { user -> launcherApps.getActivityList(null, user) }
            .map(::AppInfo)
    }
}

/** Walks a list of apps. */
object AppCollection {
    /**
     * Every call goes to an iterator of the given apps.
     */
    class Cursor(apps: Iterable<AppEntry>) : Iterator<AppEntry> by apps.iterator()
}

/** An app that matched a query at the given position of its label. */
class RankedApp(@JvmField val app: AppEntry, @JvmField val position: Int, @JvmField val query: String)

/** Earlier matches first; apps that match at the same position by label. */
class RankedAppComparator : Comparator<RankedApp> {
    /**
     * Ties on position fall back to the label; a null label sorts first.
     */
    override fun compare(first: RankedApp, second: RankedApp): Int =
        compareValuesBy(first, second, { it.position }, { it.app.label })
}

/**
 * Runs the app search for each query typed in the home screen's search field, on the scope, and
 * hands each result on; the result is kept for the next query to narrow.
 */
class AppSearcher(
    private val repository: AppRepository,
    private val scope: CoroutineScope,
    private val onResult: (AppSearch.Result) -> kotlin.Unit,
) {
    var lastResult: AppSearch.Result? = null
        private set
    private var job: Job? = null

    fun search(query: String) {
        // The search still running is cancelled, so an outdated query's result is not handed on.
        job?.cancel()
        // lastResult is read now: it belongs to the last search that finished, not to the one just
        // cancelled.
        val search = AppSearch(TextNormalizer, query, repository, lastResult)
        job = scope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = BackgroundRunner.run(Defaults.cpuDispatcher, SearchSuggestionsFunction(search, null) as suspend CoroutineScope.() -> AppSearch.Result)
            // Stored before onResult, so the callback already sees this result as lastResult.
            lastResult = result
            onResult(result)
        }
    }
}
