/*
 * Binds a Wire unary call to its request so it can be executed or copied later.
 */
package com.norlazo.mobiletranslator.core.util

import com.squareup.wire.GrpcCall
import kotlinx.coroutines.CoroutineScope

class UnaryCallWrapper<S : Any, R : Any>(
    private val wireCall: GrpcCall<S, R>,
    private val request: S,
) : ApiCall<R> {

    override fun execute(scope: CoroutineScope): R {
        // Ignores the scope and blocks the calling thread until the response arrives.
        return wireCall.executeBlocking(request)
    }

    override fun clone(): ApiCall<R> {
        return wireCall.clone().wrapUnary(request)
    }

    override fun getResponseMetadata(): Map<String, String>? = wireCall.responseMetadata
}
