package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

/**
 * Converts a two-argument handler to an [EffectFlow] with equatable arguments.
 */
data class EquatableRequest2(val arg1: Any?, val arg2: Any?, override val handler: (Any?, Any?) -> Any?) : EffectFlow, Equatable {
  /**
   * The cast throws if the handler returns null or anything that is not a RecoverableFlow.
   */
  override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> = handler(arg1, arg2) as RecoverableFlow<Any?>
}
