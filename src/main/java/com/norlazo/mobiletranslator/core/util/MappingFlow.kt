/*
 * Wraps a StateFlow as a read-only StateFlow that applies mapper to the source value on every read
 * and every emission, caching no results. collect wraps the collector so that each source emission
 * is mapped before delivery, and replayCache holds one freshly mapped current value.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappingFlow<T, R>(
    private val other: StateFlow<T>,
    private val mapper: (T) -> R
) : StateFlow<R> {
    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        val mappedCollector = MappingCollector(collector)
        other.collect(mappedCollector)
    }

    override val value: R
        get() = mapper(other.value)

    override val replayCache: List<R>
        get() = listOf(value)

    private inner class MappingCollector(
        private val collector: FlowCollector<R>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(mapper(value))
        }
    }
}
