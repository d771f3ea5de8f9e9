package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.flow.B

interface RecoverableSuspendable : EffectFlow, SideEffect {
  val recover: Recover

  fun call(): Any?

  // Wraps the call in a recoverable flow on the dispatcher
  override fun CoroutineScope.createFlow(): com.norlazo.flowfeedback.coroutines.RecoverableFlow {
    return f0_2.b().channelFlowRecover(recover::recover) { call() }
  }

  // Runs the call in a new scope on the dispatcher; on failure the recovered flow is collected
  override suspend fun launchEffect() {
    CoroutineScope(f0_2.b()).d {
      try {
        // The return value is discarded here; only a thrown exception changes what happens.
        call()
      } catch (e: Exception) {
        val recoveredFlow = recover.recover(e).recoveredFlow()
        recoveredFlow.B()
      }
    }
  }
}
