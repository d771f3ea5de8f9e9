/*
 * Implements VoiceService over a GrpcClient by binding each method to a fixed service path and to
 * the adapters for its request and response types. The two session methods return unary GrpcCalls,
 * while the voice-message method returns a streaming call. Each method only builds a call object,
 * and nothing is sent until the caller executes it.
 */
package voice.adapter.app

import app.voice.stream.VoiceRequest
import app.voice.stream.VoiceResponse
import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import com.squareup.wire.GrpcStreamingCall

class VoiceAdapterAppClient(
  private val client: GrpcClient
) : VoiceService {
  /**
   * A new call is built on each invocation, and the path string must match the server's method
   * name exactly.
   */
  override fun createVoiceSession(): GrpcCall<CreateVoiceSessionRequest, CreateVoiceSessionResponse> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.voice.adapter.app.VoiceAdapterAppService/CreateVoiceSession",
          requestAdapter = CreateVoiceSessionRequest.ADAPTER,
          responseAdapter = CreateVoiceSessionResponse.ADAPTER
      ))

  override fun removeVoiceSession(): GrpcCall<RemoveVoiceSessionRequest, RemoveVoiceSessionResponse> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.voice.adapter.app.VoiceAdapterAppService/RemoveVoiceSession",
          requestAdapter = RemoveVoiceSessionRequest.ADAPTER,
          responseAdapter = RemoveVoiceSessionResponse.ADAPTER
      ))

  /**
   * This stream uses the VoiceRequest and VoiceResponse adapters from app.voice.stream rather than
   * this package's session messages.
   */
  override fun streamVoiceMessages(): GrpcStreamingCall<VoiceRequest, VoiceResponse>
      = client.newStreamingCall(GrpcMethod(
          path = "/deepl.pb.voice.adapter.app.VoiceAdapterAppService/StreamVoiceMessages",
          requestAdapter = VoiceRequest.ADAPTER,
          responseAdapter = VoiceResponse.ADAPTER
      ))
}
