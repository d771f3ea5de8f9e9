/*
 * Applies a mapper to every element that a wrapped FlowCreator emits and exposes the result as an
 * EffectFlow. subscribe takes the creator's flow and passes each value through a MappedCollector
 * that is built per collection. It then makes the flow cancellable and hands exceptions to
 * recover. FlowCreator.map builds it with a recover already mapped by the same function, so
 * fallback values are transformed too.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable

data class MappedFlowCreator(
    private val flowCreator : FlowCreator,
    private val mapper : (Any?) -> Any?,
    private val recover: Recover
) : EffectFlow {
    override val handler : Any?
        get() = flowCreator.handler

    /**
     * The scope receiver is not used here; the wrapped creator's flow property supplies the
     * source.
     */
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        val flow = flowCreator.flow
        return MappedFlow(flow, mapper).cancellable().wrapRecover {
            recover.recover(it)
        }
    }

    private class MappedFlow(
        private val flow : Flow<Any?>,
        private val mapper  : (Any?) -> Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(MappedCollector(
                collector, mapper
            ))
        }

        private class MappedCollector(
            private val collector: FlowCollector<Any?>,
            private val mapper  : (Any?) -> Any?
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(mapper(value))
            }

        }
    }

}
