// The gRPC status of a failed call, carried as an ApiError.Specific payload.
package com.norlazo.mobiletranslator.core.model

import com.squareup.wire.GrpcStatus

data class GrpcError(val grpcStatus: GrpcStatus)
