/*
 * Supplies a FlowCreator's flow by calling the handler with three stored arguments.
 */
package com.norlazo.flowfeedback.model

import kotlinx.coroutines.flow.Flow

data class FlowCreator3(
  override val handler: (Any?, Any?, Any?) -> Any?,
  private val arg1: Any?,
  private val arg2: Any?,
  private val arg3: Any?,
  override val recover: Recover = Recover.defaultRecover,
) : FlowCreator {
  /**
   * A getter, so each read calls the handler again.
   */
  override val flow: Flow<Any?> get() = handler(arg1, arg2, arg3) as Flow<Any?>
}
