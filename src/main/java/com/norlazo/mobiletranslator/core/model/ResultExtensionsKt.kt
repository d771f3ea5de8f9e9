package com.norlazo.mobiletranslator.core.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

fun Result.mapSuccess(onSuccess: (Any?) -> Any?): Result {
    return flatMapSuccess { Result.Success(onSuccess(it)) }
}

fun Flow<Result>.mapSuccessFlow(
    onSuccess: suspend (Any?) -> Result?,
): Flow<Result> {
    // Each collect re-collects the upstream, so the flow stays cold and adds no buffering.
    return object : Flow<Result> {
        override suspend fun collect(collector: FlowCollector<Result>) {
            this@mapSuccessFlow.collect(MapSuccessCollector(collector, onSuccess))
        }
    }
}

fun Result.flatMapSuccess(onSuccess: (Any?) -> Result): Result {
    return when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> this
    }
}

fun Flow<Result>.flatMapSuccessFlow(
    onSuccess: suspend (Any?) -> Flow<Result>,
): Flow<Result> {
    // flatMapConcat finishes each inner flow before taking the next upstream result, which keeps
    // the output in order.
    return flatMapConcat { result ->
        when (result) {
            is Result.Success -> onSuccess(result.value)
            is Result.Error -> flowOf(result)
        }
    }
}

suspend fun Result.mapSuccessSuspend(onSuccess: suspend (Any?) -> Any?): Result {
    return when (this) {
        is Result.Success -> Result.Success(onSuccess(value))
        is Result.Error -> this
    }
}

suspend fun Result.flatMapSuccessSuspend(onSuccess: suspend (Any?) -> Result): Result {
    return when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> this
    }
}

fun Result.merge(
    other: Result,
    merge: (Any?, Any?) -> Any?,
): Result {
    // The receiver's error wins, so when both are errors, other's error is dropped.
    return when (this) {
        is Result.Error -> this
        is Result.Success ->
            when (other) {
                is Result.Error -> other
                is Result.Success -> copy(value = merge(value, other.value))
            }
    }
}

inline fun Result.fold(
    onError: (Any?) -> Any?,
    onSuccess: (Any?) -> Any?,
): Any? =
    when (this) {
        is Result.Success -> onSuccess(value)
        is Result.Error -> onError(error)
    }

/**
 * A Success holding null cannot be told apart from an Error here.
 */
fun Result.successOrNull(): Any? =
    when (this) {
        is Result.Success -> value
        else -> null
    }

fun Result.errorOrNull(): Any? =
    when (this) {
        is Result.Error -> error
        else -> null
    }
