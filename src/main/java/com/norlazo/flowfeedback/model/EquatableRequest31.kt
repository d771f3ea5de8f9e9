/*
 * Builds an effect whose subscription calls the stored handler with the three arguments plus the
 * mapper; as a data class, equality compares all four values and the handler.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import kotlinx.coroutines.CoroutineScope

/**
 * Converts a four-argument handler to an [EffectFlow] with equatable arguments.
 */
data class EquatableRequest31(
  val arg1: Any?,
  val arg2: Any?,
  val arg3: Any?,
  override val handler: (Any?, Any?, Any?, Any?) -> Any?,
  val mapper: Any?,
) : EffectFlow, Equatable {
  /**
   * The mapper goes last, as the handler's fourth parameter.
   */
  override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> = handler(arg1, arg2, arg3, mapper) as RecoverableFlow<Any?>
}
