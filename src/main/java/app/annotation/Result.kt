/*
 * Wraps an outcome as either a success value or an untyped error.
 */
package app.annotation

sealed class Result {
    data class Success(val value: Any?) : Result()
    data class Error(val error: Any?): Result()
}
