/*
 * Brings an install's stored state forward by running, in ascending order, each block whose
 * threshold lies above (or, for the last two, reaches) the previously migrated version, so a very
 * old install runs every later step in turn. Each block pulls its collaborators from the Koin
 * scope on demand and mostly edits preferences, cached files, icons or stored flags. After the
 * version-gated steps it saves the new version, then refreshes device calendars unless this is the
 * first launch.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

/**
 * Runs the version-gated migration steps for an install last migrated at [version],
 * then stores 817 as the migrated version.
 */
suspend fun migrateVersion(
    version: Int,
    scope: KoinComponent,
    context: Context,
    prefs: SharedPreferences,
) {
    // Also requires the build flag; with it off this step is skipped for good, since the new
    // version is recorded regardless.
    if (version < 390 && BuildConfig.DISCOVERABLE_APPS_ENABLED) {
        // Metrics are read and mapped on the Default dispatcher, and toSet drops duplicate entries
        // before the manager receives them.
        val appMetrics = withContext(Dispatchers.Default) {
            scope.get<Database>().getMetadata().getAllAppMetrics().map {
                AppMetric(
                    packageName = it.packageName,
                    createdTime = it.createdTime,
                )
            }.toSet()
        }
        val preferences = scope.get<Preferences>()
        DiscoverableAppsManagerV1(
            false,
            true,
            appMetrics,
            preferences.applicationContext,
            preferences.featureFlagService,
            preferences.packageIconService,
            preferences.database,
            preferences.launcherApps,
            preferences.userManager,
        ).migrate()
    }

    if (version < 450) {
        try {
            val dir = File(context.cacheDir, "weather")
            // The weather directory goes with the files it still holds.
            if (dir.exists()) dir.deleteRecursively()
        } catch (e: SecurityException) {
            // A refused delete is only logged, so the later steps still run.
            Platform.error(e)
        }
    }

    if (version < 460) {
        scope.get<Icons>()
            .copyIcons(IconCopyTask.InstalledAppsInfo.APP_ALL_PROPERTIES)
            .rename()
    }

    if (version < 500) {
        // If the font file removal fails it is only warned about; the preference key is removed
        // either way, and stored fonts are cleared even for installs that never had the key.
        if (prefs.contains("dralalio.launcher.key.CUSTOM_FONT_NAME")) {
            try {
                val fontFile = File(context.filesDir, "launcher_font.ttf")
                if (fontFile.exists()) fontFile.delete()
            } catch (e: Exception) {
                Platform.warn(e)
            }
            prefs.edit { remove("dralalio.launcher.key.CUSTOM_FONT_NAME") }
        }

        scope.get<FontStorage>().deleteAll()
    }

    if (version < 700) {
        val usageDetails = scope.get<UsageDetailService>()
        usageDetails.sync(
            isStartUp = true,
            isForced = false,
            lastEventDate = null,
        )

        scope.get<BatteryState>().let {
            if (!it.averageDeviceBattery.isFresh) {
                // Apply each single-bit flag contained in 0xa401 one at a time.
                for (i in 0..<Long.SIZE_BITS) {
                    val mask = 1L shl i
                    // Once the mask exceeds the constant no higher bit can be set, so the loop
                    // stops after bit 15 rather than scanning all 64.
                    if (mask > 0xa401L) {
                        break
                    }
                    if ((0xa401L and mask) == mask) {
                        it.update(true, mask)
                    }
                }
            } else {
                // A fresh battery average gets only this single flag instead of the bit-by-bit set
                // above.
                it.update(true, 16384L)
            }
        }
    }

    if (version < 702) {
        scope.get<Icons>()
            .copyIcons(IconCopyTask.InstalledAppsInfo.ALL_ICONS)
            .rename()
    }

    if (version < 800) {
        scope.get<SessionRepository>().clearAlarmSession()
    }

    if (version < 807) {
        scope.get<Icons>()
            .copyIcons(IconCopyTask.InstalledAppsInfo.APP_ALL_PROPERTIES)
            .rename()

        // Remove the stored forced locale.
        prefs.edit { remove("dralalio.launcher.key.FORCED_LOCALE") }

        if (!scope.get<Permissions>().canReadCalendars) {
            scope.get<BatteryState>().update(false, 2048L)
        }
    }

    // Uses <= rather than <, so an install already at 807 skips the block above but still runs
    // this one; the 815 check below works the same way.
    if (version <= 807) {
        val hasProfile = scope.get<ProfileStore>().value() != null
        if (hasProfile) {
            upgradeGuestProfileOnUpgrade(
                context = scope.get(),
                featureFlagService = scope.get(),
            )
        }

        // Remove the cached maximum free trial duration.
        prefs.edit { remove("dralalio.launcher.key.CACHED_MAX_FREE_TRIAL_DURATION") }
    }

    if (version <= 815) {
        // The survey flag is stored as true exactly when anyComputed returns zero.
        val updated = scope.get<ActivatedStatsRepo>().anyComputed() != 0
        prefs.edit { putBoolean("dralalio.launcher.key.MORNING_MODE_SURVEY_TAKEN", !updated) }
    }

    // Record the version this migration ran for.
    prefs.edit().putInt(StartupRoutines.VERSION_NAME, 817).apply()

    // This sits outside the version checks, so after the first launch calendars are refetched on
    // every call, once the new version is already saved.
    if (!LaunchState.isFirstLaunch(prefs)) {
        val calendarSettings = scope.get<CalendarSettingsState>()
        calendarSettings.fetchDeviceCalendars(true)
    }
}
