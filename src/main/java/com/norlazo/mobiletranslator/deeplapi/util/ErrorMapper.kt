/*
 * Turns network exceptions and HTTP status codes into ApiError values.
 */
package com.norlazo.mobiletranslator.deeplapi.util

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.core.util.reportException
import java.net.UnknownHostException

fun mapException(exception: Exception, isImprove: Boolean): ApiError = when {
    // A missing host maps to Connection only when isImprove is false.
    exception is UnknownHostException -> if (isImprove) ApiError.Generic else ApiError.Connection
    else -> ApiError.Generic
}

fun mapHttpStatus(statusCode: Int, headers: Map<String, String>): ApiError {
    return when (statusCode) {
        401 -> ApiError.AuthenticationFailed
        // The header must match a RecoveryAction name exactly; absent or unknown gives
        // Forbidden(null).
        403 -> ApiError.Forbidden(
            headers["Integrity-Error-Code"]
                ?.let { name -> RecoveryAction.entries.firstOrNull { it.name == name } }
        )

        // Rate limiting is reported before returning UserBlocked.
        429 -> {
            val ex = ApiException()
            reportException(ex, false)
            ApiError.UserBlocked
        }

        else -> ApiError.ResponseError(statusCode)
    }
}
