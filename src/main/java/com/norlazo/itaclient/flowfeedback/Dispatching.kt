/*
 * Loop message bundling an event, a predicate over values and a Continuation<Any?> to resume.
 */
package com.norlazo.itaclient.flowfeedback

import kotlin.coroutines.Continuation

data class Dispatching(
  val event: Any?,
  val stopWaiting: (Any?) -> Boolean,
  val continuation: Continuation<Any?>,
) : EventFeedbackLoop.LoopMessage
