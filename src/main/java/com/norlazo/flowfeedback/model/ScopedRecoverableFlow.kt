/*
 * Base for effects whose flow is built inside the subscribing scope; subscribe calls getFlow,
 * makes the result cancellable and routes failures to recover.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.wrapRecover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

interface ScopedRecoverableFlow : EffectFlow {
  val recover: Recover
  fun CoroutineScope.getFlow(): Flow<Any?>

  override fun CoroutineScope.subscribe(): com.norlazo.flowfeedback.coroutines.RecoverableFlow<Any?> {
    return getFlow().cancellable().wrapRecover(recover::recover)
  }
}
