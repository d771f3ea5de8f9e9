package com.norlazo.mobiletranslator.core.model

/**
 * Both payloads are untyped Any?, so callers must cast, and null is a valid value.
 */
sealed class Result {
    data class Error(val error: Any?) : Result()
    data class Success(val value: Any?) : Result()
}
