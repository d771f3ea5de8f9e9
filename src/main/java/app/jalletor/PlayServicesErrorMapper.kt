/*
 * Translates a Play Services status code into an API error, mostly a Forbidden error carrying the
 * recovery action the user should take.
 */
package app.jalletor

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.RecoveryAction

/**
 * Maps a Play Services error code to an [ApiError]
 */
internal fun RecoveryAction.Companion.mapPlayServicesStatus(code: Int): ApiError {
    // Codes -17 and -16 throw IllegalStateException instead of returning, -3 becomes a connection
    // error, and any code not listed falls back to ApiError.Generic.
    return when (code) {
        -15 -> ApiError.Forbidden(RecoveryAction.UpdatePlayServices)
        -2 -> ApiError.Forbidden(RecoveryAction.InstallPlayStore)
        -14,
        -9,
        -1 -> ApiError.Forbidden(RecoveryAction.UpdatePlayStore)

        // Network errors
        -3 -> ApiError.Connection

        // Wait
        -8,
        -19,
        -18,
        -100 -> ApiError.Forbidden(RecoveryAction.TryAgainLater)

        -17 -> error("Request hash to long")
        -16 -> error("Wrong cloud project number.")
        -12 -> ApiError.Forbidden(RecoveryAction.GoogleUnavailable)

        -6 -> ApiError.Forbidden(RecoveryAction.InstallPlayServices)

        // Unavailable
        -5,
        -7 -> ApiError.Forbidden(RecoveryAction.Unavailable)

        else -> ApiError.Generic
    }
}
