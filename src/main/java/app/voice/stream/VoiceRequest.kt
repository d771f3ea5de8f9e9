/*
 * Wraps one voice-protocol request in a proto3 message whose only field is a oneof over eight
 * request kinds, where each key pairs a tag with the adapter of that kind's message. Encoding
 * delegates to the held OneOf, which writes its key's tag and the value through the key's adapter.
 * Decoding checks each incoming tag against RequestKeys, decodes a match with that key's adapter,
 * and keeps every other tag as unknown bytes. Equality, cached hashing and parceling work as in
 * the stream chunk messages.
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.OneOf
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Both parameters have defaults, so VoiceRequest() sets no request and has no unknown bytes, and
 * its encoded size is then 0.
 */
public class VoiceRequest(
  request: OneOf<RequestKey, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<VoiceRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Casting each adapter to ProtoAdapter<Any?> lets keys for different message types share one Set
   * and one OneOf type; create does not check the value against the key's adapter.
   */
  public class RequestKey(
    `tag`: Int,
    adapter: ProtoAdapter<*>,
    declaredName: String,
  ) : OneOf.Key<Any?>(tag, adapter as ProtoAdapter<Any?>, declaredName) {
    public fun create(`value`: Any?): OneOf<RequestKey, Any?> = OneOf(this, value)

    /**
     * Reads a single value with this key's adapter and wraps it with this key.
     */
    public fun decode(reader: ProtoReader): OneOf<RequestKey, Any?> = create(adapter.decode(reader))
  }

  public val request: OneOf<RequestKey, *>? = request

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(request: OneOf<RequestKey, *>? = this.request, unknownFields: ByteString =
      this.unknownFields): VoiceRequest = VoiceRequest(request, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VoiceRequest) return false
    return unknownFields == other.unknownFields &&
        request == other.request
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (request?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no request set, this prints VoiceRequest{}.
    if (request != null) result += """request=$request"""
    return result.joinToString(prefix = "VoiceRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<VoiceRequest> = object : ProtoAdapter<VoiceRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      VoiceRequest::class, 
      "type.googleapis.com/deepl.pb.voice.VoiceRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol.proto"
    ) {
      override fun encodedSize(value: VoiceRequest): Int {
        var size = value.unknownFields.size
        if (value.request != null) size += value.request.encodedSizeWithTag()
        return size
      }

      override fun encode(writer: ProtoWriter, value: VoiceRequest) {
        if (value.request != null) value.request.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: VoiceRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.request != null) value.request.encodeWithTag(writer)
      }

      // If more than one oneof tag appears, each match overwrites request, so the last one read is
      // kept.
      override fun decode(reader: ProtoReader): VoiceRequest {
        var request: OneOf<RequestKey, *>? = null
        val unknownFields = reader.forEachTag { tag ->
          for (key in RequestKeys) {
            if (tag == key.tag) {
              request = key.decode(reader)
              return@forEachTag Unit
            }
          }
          reader.readUnknownField(tag)
        }
        return VoiceRequest(
          request = request,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are dropped; the held request is kept unchanged, without redacting its
      // inner message.
      override fun redact(value: VoiceRequest): VoiceRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<VoiceRequest> = AndroidMessage.newCreator(ADAPTER)

    /**
     * Tags 1 to 4, 11 to 13 and 20 are taken, so a tag such as 5 or 14 matches no key and is kept
     * as unknown bytes. These keys must stay declared before RequestKeys, since companion
     * properties initialize top to bottom.
     */
    public val CREATE_AUDIO_STREAM_REQUEST: RequestKey = RequestKey(
      tag = 1,
      adapter = CreateAudioStreamRequest.ADAPTER,
      declaredName = "create_audio_stream_request",
    )

    public val FINISH_AUDIO_STREAM_REQUEST: RequestKey = RequestKey(
      tag = 2,
      adapter = FinishAudioStreamRequest.ADAPTER,
      declaredName = "finish_audio_stream_request",
    )

    public val SUPPLY_AUDIO_STREAM_DATA_REQUEST: RequestKey = RequestKey(
      tag = 3,
      adapter = SupplyAudioStreamDataRequest.ADAPTER,
      declaredName = "supply_audio_stream_data_request",
    )

    public val SUPPORTED_TRANSCRIPTION_LANGUAGES_REQUEST: RequestKey = RequestKey(
      tag = 4,
      adapter = SupportedTranscriptionLanguagesRequest.ADAPTER,
      declaredName = "supported_transcription_languages_request",
    )

    public val CREATE_TRANSLATION_STREAM_REQUEST: RequestKey = RequestKey(
      tag = 11,
      adapter = CreateTranslationStreamRequest.ADAPTER,
      declaredName = "create_translation_stream_request",
    )

    public val FINISH_TRANSLATION_STREAM_REQUEST: RequestKey = RequestKey(
      tag = 12,
      adapter = FinishTranslationStreamRequest.ADAPTER,
      declaredName = "finish_translation_stream_request",
    )

    public val SUPPORTED_TRANSLATION_LANGUAGES_REQUEST: RequestKey = RequestKey(
      tag = 13,
      adapter = SupportedTranslationLanguagesRequest.ADAPTER,
      declaredName = "supported_translation_languages_request",
    )

    public val KEEP_ALIVE_REQUEST: RequestKey = RequestKey(
      tag = 20,
      adapter = KeepAliveRequest.ADAPTER,
      declaredName = "keep_alive_request",
    )

    // All keys of the request oneof, matched against incoming tags while decoding.
    public val RequestKeys: Set<RequestKey> = setOf(CREATE_AUDIO_STREAM_REQUEST,
        FINISH_AUDIO_STREAM_REQUEST, SUPPLY_AUDIO_STREAM_DATA_REQUEST,
        SUPPORTED_TRANSCRIPTION_LANGUAGES_REQUEST, CREATE_TRANSLATION_STREAM_REQUEST,
        FINISH_TRANSLATION_STREAM_REQUEST, SUPPORTED_TRANSLATION_LANGUAGES_REQUEST,
        KEEP_ALIVE_REQUEST)

    private const val serialVersionUID: Long = 0L
  }
}
