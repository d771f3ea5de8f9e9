package com.norlazo.mobiletranslator.core.model

import kotlinx.coroutines.flow.FlowCollector

/**
 * onSuccess runs inside the upstream's emit, so a slow mapping suspends the producer. Error values
 * pass through unchanged.
 */
class MapSuccessCollector(
    private val downstream: FlowCollector<Result>,
    private val onSuccess: suspend (Any?) -> Result?,
) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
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
