package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.wrapRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.q

/**
 * Builds the effect from a ready flow, wrapped with this creator's recover handler.
 */
interface FlowCreator : EffectFlow {
  val recover: Recover
  val flow: Flow<Any?>

  override fun CoroutineScope.createFlow(): com.norlazo.flowfeedback.coroutines.RecoverableFlow {
    return flow.q().wrapRecover(recover::recover)
  }
}
