/*
 * Adapts a SuspendFunCaller into an EffectFlow that exposes the caller's handler and, on
 * subscribe, calls it and yields a fixed mappedElement in place of the call's result.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

data class MappedElementSuspendFunCaller(
    val suspendFunCaller: SuspendFunCaller,
    val mappedElement: Any?,
    private val recover: Recover,
): EffectFlow {

    override val handler: Any?
        get() = suspendFunCaller.handler

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return channelFlowRecover(
            dispatcher = Dispatchers.Default,
            recover = recover::recover,
        ) {
            suspendFunCaller.callHandler()
            mappedElement
        }
    }
}
