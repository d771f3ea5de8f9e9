/*
 * Flow collector that applies a suspend mapper to each success before forwarding it downstream and
 * re-emits errors unchanged; mapSuccessFlow wraps each collector it receives in one of these.
 */
package com.norlazo.mobiletranslator.core.model

import kotlinx.coroutines.flow.FlowCollector

class MapSuccessCollector<T, R, E>(
    private val downstream: FlowCollector<Result<R, E>>,
    private val onSuccess: suspend (T) -> Result<R, E>?,
) : FlowCollector<Result<T, E>> {
    override suspend fun emit(value: Result<T, E>) {
        val mapped =
            when (value) {
                is Result.Success -> onSuccess(value.value)
                is Result.Error -> value
            }
        // A null result from onSuccess is not passed downstream.
        if (mapped != null) {
            downstream.emit(mapped)
        }
    }
}
