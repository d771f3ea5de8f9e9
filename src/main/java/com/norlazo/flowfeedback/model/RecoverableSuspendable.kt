package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

interface RecoverableSuspendable : EffectFlow, SideEffect {
  val recover: Recover

  fun call(): Any?

  // Wraps the call in a recoverable flow on the dispatcher
  override fun CoroutineScope.subscribe(): com.norlazo.flowfeedback.coroutines.RecoverableFlow<Any?> {
    return channelFlowRecover(Dispatchers.IO, recover::recover) { call() }
  }

  // Runs the call in a new scope on the dispatcher; on failure the recovered flow is collected
  override suspend fun perform() {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        // The return value is discarded here; only a thrown exception changes what happens.
        call()
      } catch (e: Exception) {
        val recoveredFlow = recover.recover(e).recoveredFlow()
        recoveredFlow.firstOrNull()
      }
    }
  }
}
