/*
 * Adapts Wire gRPC call objects to the wrapper classes below.
 */
package com.norlazo.mobiletranslator.core.util

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcStreamingCall

/**
 * The request is stored now and sent only when the wrapper executes.
 */
fun <S : Any, R : Any> GrpcCall<S, R>.wrapUnary(request: S): UnaryCallWrapper<S, R> {
    return UnaryCallWrapper(this, request)
}

fun <S : Any, R : Any> GrpcStreamingCall<S, R>.wrapStreaming(): StreamingCallWrapper<S, R> {
    return StreamingCallWrapper(this)
}
