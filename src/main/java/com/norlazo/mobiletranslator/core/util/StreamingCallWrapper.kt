/*
 * Wraps a Wire streaming call so it can be started in a coroutine scope, returning its request and
 * response channels.
 */
package com.norlazo.mobiletranslator.core.util

import com.squareup.wire.GrpcStreamingCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

class StreamingCallWrapper<S : Any, R : Any>(
    private val wireCall: GrpcStreamingCall<S, R>,
) : ApiCall<Pair<SendChannel<S>, ReceiveChannel<R>>> {

    override fun execute(scope: CoroutineScope): Pair<SendChannel<S>, ReceiveChannel<R>> {
        return wireCall.executeIn(scope)
    }

    override fun clone(): StreamingCallWrapper<S, R> {
        // Wraps a fresh copy of the Wire call rather than this one, so a clone can be executed
        // separately.
        return wireCall.clone().wrapStreaming()
    }

    override fun getResponseMetadata(): Map<String, String>? = wireCall.responseMetadata
}
