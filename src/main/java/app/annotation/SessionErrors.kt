/*
 * Sorts server error info into session errors by matching reason strings against fixed sets.
 * toStreamError checks the auth-expiry and quota reasons first. Any other reason becomes a Generic
 * error holding the reason's numeric prefix, the full reason and whether a fallback reason ended
 * the session. The Generic predicates then test that full reason for an exact match.
 */
package app.annotation

import app.garlevo.proto.ClientErrorInfo

private val sessionEndedErrorReasons = setOf("200_session_ended")

private val rateLimitedErrorReasons = setOf("801_rate_limited_restricted")

private val authTokenExpiredReasons = listOf(
    "1600_session_ended_authentication_token_expired",
    "1601_missing_or_invalid_authentication",
)

private val quotaExceededReasons = setOf("802_quota_exceeded")

private val invalidSessionErrorReasons = listOf(
    "301_invalid_session_token",
    "302_invalid_session_version",
    "303_unknown_session",
)

private val messageValidationFailedReasons = setOf("304_message_validation_failed")

private val internalErrorReasons = setOf("1300_session_ended_internal_error")

fun ClientErrorInfo.toStreamError(
    sessionId: String?,
): SessionError {
    // detail_code must be present, because a null one throws here.
    val errorCode = detail_code!!.value_
    return if (errorCode in authTokenExpiredReasons) {
        SessionError.AuthTokenExpired
    } else if (errorCode in quotaExceededReasons) {
        SessionError.QuotaExceeded
    } else {
        // The status code is the numeric prefix of the detail code
        val errorCodeWithoutSuffix = errorCode.takeWhile { it.isDigit() }
        // For "303_unknown_session" the prefix is "303", giving 303, while a reason with no
        // leading digits yields an empty prefix and code -1.
        val message = errorCodeWithoutSuffix.toIntOrNull() ?: -1
        SessionError.Generic(
            code = message,
            details = errorCode,
            sessionId = sessionId,
            didEndSession = hasSessionEnded(),
        )
    }
}

/**
 * Checks only the fallback codes and never the primary detail code.
 */
fun ClientErrorInfo.hasSessionEnded(): Boolean {
    return fallback_detail_codes.any {
        it.value_ in sessionEndedErrorReasons
    }
}

/**
 * True for AuthTokenExpired, QuotaExceeded and a Generic error whose session ended, and false for
 * each other listed variant.
 */
fun ResultEvent.isSuccessful(): Boolean {
    return when (this) {
        is SessionError.Generic -> didEndSession
        SessionError.AuthTokenExpired -> true
        is SessionError.ConnectionError -> false
        SessionError.QuotaExceeded -> true
        is SessionError.ShieldTokenError -> false
        is SessionError.SourceTextCharacterLimitExceeded -> false
        is SessionError.TargetTextCharacterLimitExceeded -> false
    }
}

/**
 * Compares the full reason string exactly, so a reason that differs only in its suffix does not
 * match.
 */
fun SessionError.Generic.isRateLimited(): Boolean {
    return details in rateLimitedErrorReasons
}

fun SessionError.Generic.isInvalidSession(): Boolean {
    return details in invalidSessionErrorReasons
}

fun SessionError.Generic.isMessageValidationFailed(): Boolean {
    return details in messageValidationFailedReasons
}

fun SessionError.Generic.isInternalError(): Boolean {
    return details in internalErrorReasons
}
