/*
 * Rewrites the payload of a Specific API error through a caller's mapper, and leaves every other
 * error kind and any Success result as they are.
 */
package com.norlazo.mobiletranslator.core.model

fun <T> ApiError.mapSpecificError(
    mapper: (T?) -> T?,
): ApiError =
    when (this) {
        is ApiError.Specific -> {
            // Type erasure means this cast does no runtime check, so the payload reaches the
            // mapper as it is.
            @Suppress("UNCHECKED_CAST")
            ApiError.Specific(specific = mapper(specific as T?))
        }

        is ApiError.AuthenticationFailed -> this

        is ApiError.Connection -> this

        is ApiError.Generic -> {
            this
        }

        is ApiError.ResponseError -> this

        is ApiError.UserBlocked -> this

        is ApiError.Forbidden -> this
    }

fun <R, T> Result<R, ApiError>.mapResult(mapper: (T?) -> T?): Result<R, ApiError> =
    when (this) {
        is Result.Error ->
            Result.Error(
                error = error.mapSpecificError<T>(mapper = mapper),
            )

        is Result.Success ->
            this
    }
