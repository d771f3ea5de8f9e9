/*
 * Unwraps each emitted StateWithSideEffect to its plain state before passing it downstream.
 */
package com.norlazo.flowfeedback

import kotlinx.coroutines.flow.FlowCollector

internal class StateValueCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        collector.emit(StateValueSelector.selectStateValue(value))
    }
}
