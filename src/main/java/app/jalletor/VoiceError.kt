/*
 * Separates application failures, whose message may be null, from gRPC status failures.
 */
package app.jalletor

import com.squareup.wire.GrpcStatus
import app.voice.stream.ApplicationMessage

sealed interface VoiceError {
    data class Application(val message: ApplicationMessage?) : VoiceError
    data class Grpc(val grpcStatus: GrpcStatus) : VoiceError
}
