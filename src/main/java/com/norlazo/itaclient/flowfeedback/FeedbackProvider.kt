/*
 * Implementors supply send. toFeedback runs it once with a predicate that accepts any state and
 * emits done applied to the result, wrapped by recoverWithEmpty. sendAndAwait passes identity as
 * done and returns the first value, cast to S.
 */
package com.norlazo.itaclient.flowfeedback

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverWithEmpty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

interface FeedbackProvider<S> {
  fun toFeedback(event: Any?, done: ((S) -> Any?)): RecoverableFlow {
    return flow {
        emit(
          (done).invoke(
            send(event) { true }
          )
        )
      }.recoverWithEmpty()
  }

  suspend fun send(event: Any?, stopWaiting: ((S) -> Boolean)): S

  @Suppress("UNCHECKED_CAST")
  suspend fun sendAndAwait(event: Any?): S {
    return this.toFeedback(event) { it }
      .withRecovery()
      .first() as S
  }
}
