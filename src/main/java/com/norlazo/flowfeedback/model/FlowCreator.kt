/*
 * Turns a supplied flow into a recoverable effect: subscribing makes the flow cancellable, then
 * wraps it so failures go to the recover strategy.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.wrapRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

interface FlowCreator : EffectFlow {
  val recover: Recover
  val flow: Flow<Any?>

  override fun CoroutineScope.subscribe(): com.norlazo.flowfeedback.coroutines.RecoverableFlow<Any?> {
    return flow.cancellable().wrapRecover(recover::recover)
  }
}
