package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect
import kotlinx.coroutines.flow.FlowCollector

internal class StateValueCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<StateWithSideEffect<Any?>> {
    override suspend fun emit(value: StateWithSideEffect<Any?>) {
        // Emits once for every upstream state and does not skip repeated equal values.
        collector.emit(value.value)
    }
}
