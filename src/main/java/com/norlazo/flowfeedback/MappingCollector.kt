/*
 * Forwards each (input, state) pair to the wrapped collector, keeping the input and passing the
 * state through the mapper.
 */
package com.norlazo.flowfeedback

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<Any?>,
    private val mapper: (Any?) -> Any?
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (value as Pair<Any?, Any?>).let { (input, state) -> collector.emit(input to mapper.invoke(state)) }
    }
}
