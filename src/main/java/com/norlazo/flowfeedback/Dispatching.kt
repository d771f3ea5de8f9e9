/*
 * Feedback loop action holding an event, a stop-waiting predicate and a continuation.
 */
package com.norlazo.flowfeedback

import kotlin.coroutines.Continuation

data class Dispatching(
    val event: Any,
    val stopWaiting: (Any) -> Boolean,
    val continuation: Continuation<Any>
) : FeedbackLoop.Action
