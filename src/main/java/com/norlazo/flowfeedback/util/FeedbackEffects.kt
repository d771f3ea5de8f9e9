package com.norlazo.flowfeedback.util

import com.norlazo.flowfeedback.coroutines.RecoverableFlow

/** Turns a request into the flow of events that handles it. */
interface FeedbackEffects<in Request> {
    fun handle(request: Request): RecoverableFlow<Any?>
}
