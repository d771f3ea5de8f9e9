/*
 * Closed set of API failure kinds: fixed cases as data objects, plus cases carrying a recovery
 * action, an untyped payload or an HTTP status code.
 */
package com.norlazo.mobiletranslator.core.model

sealed interface ApiError {
    data object Connection : ApiError

    data object UserBlocked : ApiError

    data object AuthenticationFailed : ApiError

    data class Forbidden(
        val integrityError: RecoveryAction?,
    ) : ApiError

    data class Specific(
        val specific: Any?,
    ) : ApiError

    data class ResponseError(
        val statusCode: Int,
    ) : ApiError

    data object Generic : ApiError
}
