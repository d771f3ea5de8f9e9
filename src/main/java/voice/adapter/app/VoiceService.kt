// Wire gRPC service interface of the voice adapter service.
package voice.adapter.app

import app.voice.stream.VoiceRequest
import app.voice.stream.VoiceResponse
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcStreamingCall
import com.squareup.wire.Service

/**
 * Session creation and removal are single request-response calls, while streamVoiceMessages
 * carries VoiceRequest and VoiceResponse messages over one streaming call.
 */
interface VoiceService : Service {
  fun createVoiceSession(): GrpcCall<CreateVoiceSessionRequest, CreateVoiceSessionResponse>

  fun removeVoiceSession(): GrpcCall<RemoveVoiceSessionRequest, RemoveVoiceSessionResponse>

  fun streamVoiceMessages(): GrpcStreamingCall<VoiceRequest, VoiceResponse>
}
