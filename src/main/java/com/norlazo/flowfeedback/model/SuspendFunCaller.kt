package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

sealed interface SuspendFunCaller : EffectFlow, SideEffect {
    suspend fun callHandler(): Any?

    /** Recovers thrown exceptions from suspend function. */
    val recoverer: Recover

    override suspend fun perform() {
        // Launched in its own scope, so the caller does not wait for the handler.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                callHandler()
            } catch (error: Exception) {
                // Only Exception is caught, so Errors escape. The recovered flow is collected only
                // to run it, and its values are dropped.
                recoverer.recover(error).recoveredFlow().collect()
            }
        }
    }

    /**
     * Unlike runRecovering, the handler runs inside the returned flow on the IO dispatcher.
     */
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> =
        channelFlowRecover(
            dispatcher = Dispatchers.IO,
            recover = recoverer::recover,
        ) {
            callHandler()
        }
}
