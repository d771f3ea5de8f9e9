package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a [handler] that doesn't fail on the [dispatcher] and doesn't emit its result.
 * Only one event [doneEvent] is emitted after execution.
 */
data class InfallibleSuspendFun<DONE>(
    override val handler: InfallibleSuspendFun0<DONE>,
    val doneEvent: DONE,
    private val recover: Recover,
    private val dispatcher: CoroutineDispatcher,
) : EffectFlow {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return channelFlowRecover(dispatcher, recover::recover) {
          // The handler's value is discarded: doneEvent is emitted once, only after the handler
          // returns, and both run on the dispatcher.
          handler() // ignore the result
          doneEvent
        }
    }
}
