/*
 * Wraps another Recover so that the fallback flow it produces for an exception is mapped element
 * by element, matching how FlowCreator.map maps the normal flow. recover asks the inner Recover
 * first, unwraps its recoveredFlow, maps it and wraps it again with recoverEmpty.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

data class MappedRecover(
    private val recover: Recover,
    private val mapper : (Any?) -> Any?,
    ) : Recover {
    override suspend fun recover(e: Exception): RecoverableFlow<Any?> {
        val flow = recover.recover(e).recoveredFlow()
        // Mapping is lazy: MappedRecoverFlow applies mapper only inside collect, once per element,
        // when the result is collected.
        return MappedRecoverFlow(flow, mapper).recoverEmpty()
    }

    private class MappedRecoverFlow(
        private val flow : Flow<Any?>,
        private val mapper  : (Any?) -> Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(MappedRecoverCollector(
                collector, mapper
            ))
        }

        private class MappedRecoverCollector(
            private val collector: FlowCollector<Any?>,
            private val mapper  : (Any?) -> Any?
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(mapper(value))
            }
        }
    }
}
