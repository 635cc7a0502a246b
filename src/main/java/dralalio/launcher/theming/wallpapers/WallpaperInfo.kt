package dralalio.launcher.theming.wallpapers

import kotlinx.serialization.Serializable

/**
 * One wallpaper of the manifest: its name and the path of its thumbnail on the thumbnail host.
 */
@Serializable
data class WallpaperInfo(
    @JvmField val name: String? = null,
    @JvmField val path: String? = null,
)
