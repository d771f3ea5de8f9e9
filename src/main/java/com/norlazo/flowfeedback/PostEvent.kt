package com.norlazo.flowfeedback

/** An event sent into the loop without a caller waiting for its state. */
data class PostEvent(val event: Any) : FeedbackLoop.Action
