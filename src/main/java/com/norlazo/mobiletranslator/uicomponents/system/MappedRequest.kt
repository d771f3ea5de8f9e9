/*
 * Adapts a child request so that every value it emits reaches the parent as a ChildEvent, while
 * keeping the child's handler. subscribe runs the child's subscribe in the caller's scope and
 * takes its recovered flow. It wraps that flow in MappedFlow, whose collector boxes each value
 * before passing it on, and wraps the result again with recoverEmpty.
 */
package com.norlazo.mobiletranslator.uicomponents.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.mobiletranslator.uicomponents.system.NavigationSystem.NavigationEvent.ChildEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a child request and maps each of its events into a [ChildEvent].
 */
data class MappedRequest(
    private val childRequest: EffectFlow
) : EffectFlow {
    override val handler = childRequest.handler

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        // subscribe is an extension on CoroutineScope declared inside EffectFlow, so
        // with(childRequest) brings it into reach, and this@subscribe passes the caller's scope
        // rather than the child request.
        return with(childRequest) { this@subscribe.subscribe() }
            .recoveredFlow()
            .let { MappedFlow(it).recoverEmpty() }
    }

    private class MappedFlow(
        private val flow: Flow<Any?>
    ) : Flow<ChildEvent> {
        override suspend fun collect(collector: FlowCollector<ChildEvent>) {
            return flow.collect(MappedFlowCollector(collector))
        }

        private class MappedFlowCollector(
            private val collector: FlowCollector<ChildEvent>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(ChildEvent(value))
            }
        }
    }
}
