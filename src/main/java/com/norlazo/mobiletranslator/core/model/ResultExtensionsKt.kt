/*
 * Combinators over Result that run work only on successes and return errors untouched, in plain,
 * suspend and flow forms. Flow variants handle each upstream emission on its own, through
 * MapSuccessCollector or flatMapConcat, so an error is forwarded in order and later elements are
 * still processed.
 */
package com.norlazo.mobiletranslator.core.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

fun <T, R, E> Result<T, E>.mapSuccess(onSuccess: (T) -> R): Result<R, E> {
    // Wraps the mapped value and delegates to flatMapSuccess, so an Error comes back as is and
    // onSuccess is never called.
    return flatMapSuccess { Result.Success(onSuccess(it)) }
}

fun <T, R, E> Flow<Result<T, E>>.mapSuccessFlow(
    onSuccess: suspend (T) -> Result<R, E>?,
): Flow<Result<R, E>> {
    // Nothing upstream runs until this flow is collected, and each collect call wraps the given
    // collector in a new MapSuccessCollector.
    return object : Flow<Result<R, E>> {
        override suspend fun collect(collector: FlowCollector<Result<R, E>>) {
            this@mapSuccessFlow.collect(MapSuccessCollector(collector, onSuccess))
        }
    }
}

fun <T, R, E> Result<T, E>.flatMapSuccess(onSuccess: (T) -> Result<R, E>): Result<R, E> {
    return when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> this
    }
}

fun <T, R, E> Flow<Result<T, E>>.flatMapSuccessFlow(
    onSuccess: suspend (T) -> Flow<Result<R, E>>,
): Flow<Result<R, E>> {
    // flatMapConcat drains each inner flow before taking the next upstream element, so output
    // keeps upstream order; an error becomes a one-item flow.
    return flatMapConcat { result ->
        when (result) {
            is Result.Success -> onSuccess(result.value)
            is Result.Error -> flowOf(result)
        }
    }
}

suspend fun <T, R, E> Result<T, E>.mapSuccessSuspend(onSuccess: suspend (T) -> R): Result<R, E> {
    return when (this) {
        is Result.Success -> Result.Success(onSuccess(value))
        is Result.Error -> this
    }
}

suspend fun <T, R, E> Result<T, E>.flatMapSuccessSuspend(onSuccess: suspend (T) -> Result<R, E>): Result<R, E> {
    return when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> this
    }
}

fun <T, E> Result<T, E>.merge(
    other: Result<T, E>,
    merge: T.(T) -> T,
): Result<T, E> {
    // The receiver's error wins: if both are errors this one is returned and other is ignored, and
    // merge runs only when both succeed.
    return when (this) {
        is Result.Error -> this
        is Result.Success ->
            when (other) {
                is Result.Error -> other
                is Result.Success -> Result.Success(value.merge(other.value))
            }
    }
}

inline fun <T, E, R> Result<T, E>.fold(
    onError: (E) -> R,
    onSuccess: (T) -> R,
): R =
    when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> onError(error)
    }

fun <T> Result<T, *>.successOrNull(): T? =
    when (this) {
        is Result.Success -> value
        else -> null
    }

fun <E> Result<*, E>.errorOrNull(): E? =
    when (this) {
        is Result.Error -> error
        else -> null
    }

/**
 * Only ApiError.Specific payloads of type A pass through the mapper; successes and other errors return unchanged.
 */
inline fun <T, reified A, B> Result<T, ApiError>.mapError(mapper: (A) -> B): Result<T, ApiError> =
    when (this) {
        is Result.Error ->
            when (val specific = (error as? ApiError.Specific)?.specific) {
                is A -> Result.Error(ApiError.Specific(mapper(specific)))
                else -> this
            }

        is Result.Success -> this
    }
