/*
 * Turns one call of handler with a fixed arg into an EffectFlow whose value is the handler's
 * result passed through mapper, run on the chosen dispatcher with recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

data class InfallibleSuspendFun11(
    val arg: Any?,
    override val handler: suspend (Any?) -> Any?,
    val mapper: (Any?) -> Any?,
    private val recover: Recover,
    private val dispatcher: CoroutineDispatcher,
): EffectFlow {

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return channelFlowRecover(
            dispatcher = dispatcher,
            recover = recover::recover,
        ) {
            // mapper is a plain, non-suspending function, called only after the suspend handler
            // has returned.
            mapper(handler(arg))
        }
    }
}
