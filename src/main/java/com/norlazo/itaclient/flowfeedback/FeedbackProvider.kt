package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.FlowRecovery
import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.flow.B
import kotlinx.coroutines.flow.flow

interface FeedbackProvider {
  /**
   * The predicate always returns true, so the first reply ends the wait. That reply is passed
   * through done before it is emitted.
   */
  fun toFeedback(event: Any?, done: ((Any?) -> Any?)): RecoverableFlow {
    return FlowRecovery.recoverWithEmpty(
      flow {
        emit(
          (done).invoke(
            send(event) { true }
          )
        )
      }
    )
  }

  suspend fun send(event: Any?, stopWaiting: ((Any?) -> Boolean)): Any?

  suspend fun sendAndAwait(event: Any?): Any? {
    // Passing the reply through unchanged lets the caller receive exactly what send returned.
    return this.toFeedback(event) { it }
      .withRecovery()
      .B()
  }
}
