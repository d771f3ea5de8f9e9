/*
 * Wraps a one-argument handler as a recoverable call, invoked with the stored argument.
 */
package com.norlazo.flowfeedback.model

data class FunCaller1(
  override val handler: (Any?) -> Any?,
  private val arg1: Any?,
  override val recover: Recover = Recover.defaultRecover,
) : RecoverableSuspendable {
  override fun call(): Any? = handler(arg1)
}
