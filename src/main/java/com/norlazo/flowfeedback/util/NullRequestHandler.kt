/*
 * FeedbackEffects over Nothing: no request value can exist, so handle is never reached, and it
 * returns RecoverableFlow.of() called without arguments.
 */
package com.norlazo.flowfeedback.util

import com.norlazo.flowfeedback.coroutines.RecoverableFlow

object NullRequestHandler : FeedbackEffects<Nothing> {
  override fun handle(request: Nothing): RecoverableFlow<Nothing> {
    return RecoverableFlow.of()
  }
}
