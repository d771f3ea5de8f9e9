package com.norlazo.itaclient.flowfeedback.model

/**
 * Wrap the current subscription in a [NonCancellable].
 */
fun <E> Subscription<E>.nonCancellable(): NonCancellable<E> = NonCancellable(this)
