package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Similar to [InfallibleSuspendFun], but emits the [mapper]'s result for the [InfallibleSuspendFun01.handler]'s result.
 * The [InfallibleSuspendFun01.handler] doesn't throw an exception.
 */
data class InfallibleSuspendFun01<DEPENDENCY, EVENT>(
    override val handler: InfallibleSuspendFun0<DEPENDENCY>,
    val mapper: (DEPENDENCY) -> EVENT,
    private val recover: Recover,
    private val dispatcher: CoroutineDispatcher,
) : EffectFlow {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return channelFlowRecover(dispatcher, recover::recover) {
          // The mapper runs only after the handler returns, and its return value is the single
          // event emitted, produced on the dispatcher.
          mapper(handler())
        }
    }
}
