/*
 * Wraps a Subscription so that the wrapped request's handler and subscription flow are exposed
 * unchanged, and derives equality, hashing and text only from that request.
 */
package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Wrapper around a [Subscription] that delegates to [request] and keeps its handler.
 */
class NonCancellable<out E>(private val request: Subscription<E>) : Subscription<E> {
    override val handler: Any? = request.handler

    /**
     * Calls the request's own asSubscription extension with this same scope as receiver, so the
     * flow comes entirely from the wrapped request.
     */
    override fun CoroutineScope.asSubscription(): RecoverableFlow = with(request) { this@asSubscription.asSubscription() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonCancellable<*>) return false

        // Two wrappers are equal exactly when their requests are equal, which matches hashCode
        // below.
        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int = request.hashCode()

    override fun toString(): String = "NonCancellable(request=$request)"
}
