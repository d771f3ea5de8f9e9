/*
 * Turns one call of handler with a fixed arg into an EffectFlow that yields a preset doneEvent,
 * run on the chosen dispatcher with recover passed to channelFlowRecover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

data class InfallibleSuspendFun10(
    val arg: Any?,
    override val handler: suspend (Any?) -> Any?,
    val doneEvent: Any?,
    private val recover: Recover,
    private val dispatcher: CoroutineDispatcher,
): EffectFlow {

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return channelFlowRecover(
            dispatcher = dispatcher,
            recover = recover::recover,
        ) {
            // The handler's return value is discarded, because doneEvent is the block's result.
            handler(arg)
            doneEvent
        }
    }
}
