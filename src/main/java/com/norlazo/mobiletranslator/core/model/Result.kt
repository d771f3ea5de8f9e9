/*
 * Success-or-error result; Nothing plus covariance lets either case stand for any Result type.
 */
package com.norlazo.mobiletranslator.core.model

sealed class Result<out T, out E> {
    data class Error<out E>(val error: E) : Result<Nothing, E>()
    data class Success<out T>(val value: T) : Result<T, Nothing>()
}
