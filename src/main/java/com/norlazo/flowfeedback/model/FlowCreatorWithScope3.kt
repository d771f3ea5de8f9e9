/*
 * Like the three-argument flow creator, except the handler also receives the subscribing coroutine
 * scope, so the flow it builds can use that scope.
 */
package com.norlazo.flowfeedback.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

data class FlowCreatorWithScope3(
  override val handler: (CoroutineScope, Any?, Any?, Any?) -> Any?,
  private val arg1: Any?,
  private val arg2: Any?,
  private val arg3: Any?,
  override val recover: Recover = Recover.defaultRecover,
) : ScopedRecoverableFlow {
  override fun CoroutineScope.getFlow(): Flow<Any?> {
    // The receiver scope is passed first.
    return handler(this@getFlow, arg1, arg2, arg3) as Flow<Any?>
  }
}
