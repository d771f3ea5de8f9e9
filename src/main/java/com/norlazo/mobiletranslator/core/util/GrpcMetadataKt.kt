package com.norlazo.mobiletranslator.core.util

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcStreamingCall

/**
 * Adds a request metadata value to this call, if it is not null.
 *
 * @receiver call The call to check the value for and apply the metadata to.
 * @param value The value to check and apply.
 */
fun <S : Any, R : Any> GrpcCall<S, R>.withRequestMetadata(
    name: String,
    value: String?,
) = apply {
    // A null value is skipped. A null map counts as empty, and an existing entry with the same
    // name is replaced.
    if (value.isNotNull())
        requestMetadata = requestMetadata.orEmpty() + (name to value)
}

/**
 * Adds a request metadata value to this call, if it is not null.
 *
 * @receiver call The call to check the value for and apply the metadata to.
 * @param value The value to check and apply.
 */
fun <S : Any, R : Any> GrpcStreamingCall<S, R>.withRequestMetadata(
    name: String,
    value: String?,
) = apply {
    // Same rule as the unary overload: skip null, replace any entry with that name.
    if (value.isNotNull())
        requestMetadata = requestMetadata.orEmpty() + (name to value)
}
