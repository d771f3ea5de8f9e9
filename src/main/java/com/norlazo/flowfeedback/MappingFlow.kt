/*
 * Pairs from the source flow get their second element mapped, anew on each collection.
 */
package com.norlazo.flowfeedback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(
    private val source: Flow<Any?>,
    private val mapper: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappingCollector(collector, mapper))
    }
}
