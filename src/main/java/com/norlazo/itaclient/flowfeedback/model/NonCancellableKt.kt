package com.norlazo.itaclient.flowfeedback.model

/**
 * Wrap the current subscription in a [NonCancellable].
 */
fun Subscription.nonCancellable(): NonCancellable = NonCancellable(this)
