/*
 * Turns gRPC failures and application messages into VoiceError values carried inside ApiError
 * results.
 */
package app.jalletor

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.GrpcError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapError
import app.voice.stream.ApplicationMessage

private fun mapGrpcError(grpcError: GrpcError): VoiceError {
    return VoiceError.Grpc(grpcError.grpcStatus)
}

/**
 * Passes mapGrpcError to mapError, which wraps a gRPC error's status in VoiceError.Grpc.
 */
fun <T> Result<T, ApiError>.mapGrpcErrors(): Result<T, ApiError> {
    return mapError(::mapGrpcError)
}

/**
 * Works on a null receiver too, and wraps the nullable message as it is.
 */
fun ApplicationMessage?.toApplicationError(): ApiError.Specific {
    return ApiError.Specific(VoiceError.Application(this))
}
