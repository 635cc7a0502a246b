package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * The body that a content server sends with an error status.
 */
@Serializable
data class ErrorResponse(
    @JvmField val reason: String? = null,
    @JvmField val message: String? = null,
    @JvmField val route: String? = null,
)
