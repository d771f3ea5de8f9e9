/*
 * Maps elements the same way as MappedFlowCreator, but the source flow comes from a
 * ScopedRecoverableFlow whose getFlow is called inside the subscribing coroutine scope. Each
 * emitted value passes through mapper before it reaches the downstream collector. The stream is
 * made cancellable, and exceptions thrown while collecting are handed to recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable

data class MappedFlowCreatorWithScope(
    private val flowCreatorWithScope : ScopedRecoverableFlow,
    private val mapper : (Any?) -> Any?,
    private val recover: Recover
) : EffectFlow {
    override val handler : Any?
        get() = flowCreatorWithScope.handler


    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        // with makes the wrapped creator the receiver while subscribe's CoroutineScope receiver
        // stays in place, so getFlow is resolved with both implicit receivers available.
        val flow = with(flowCreatorWithScope) { getFlow() }
        return ScopedMappedFlow(flow, mapper).cancellable().wrapRecover {
            recover.recover(it)
        }
    }

    private class ScopedMappedFlow(
        private val flow : Flow<Any?>,
        private val mapper  : (Any?) -> Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ScopedMappedCollector(
                collector, mapper
            ))
        }

        private class ScopedMappedCollector(
            private val collector: FlowCollector<Any?>,
            private val mapper  : (Any?) -> Any?
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(mapper(value))
            }
        }
    }
}
