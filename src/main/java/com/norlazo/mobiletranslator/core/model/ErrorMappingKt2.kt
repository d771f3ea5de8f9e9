/*
 * Maps a failed call to an ApiError: a gRPC status gives a specific GrpcError, otherwise a generic
 * error.
 */
package com.norlazo.mobiletranslator.core.model

import com.squareup.wire.GrpcStatus

fun toErrorResult(
    exception: Exception,
    status: GrpcStatus?,
): ApiError {
    return if (status != null) {
        ApiError.Specific(GrpcError(status))
    } else {
        ApiError.Generic
    }
}
