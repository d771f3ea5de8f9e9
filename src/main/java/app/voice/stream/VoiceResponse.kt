/*
 * Wraps a single response alternative drawn from a fixed set of message types, stored as a OneOf
 * of a key and its value, and converts it to and from proto3 wire bytes. Each ResponseKey pairs a
 * field tag with the adapter of its message type, and the companion gathers the fourteen keys into
 * keys. Decoding matches each incoming tag against those keys and keeps unmatched tags as
 * unknownFields. Encoding lets the held OneOf write its own tag and value, then the unknown bytes.
 * A null response means no alternative was present.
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

class VoiceResponse(
  public val response: OneOf<ResponseKey<*>, *>?,
  unknownFields: ByteString,
) : AndroidMessage<VoiceResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * A key carries the tag, the adapter and the declared name, so a OneOf built from it knows how
   * to size, write and read its value.
   */
  public class ResponseKey<T : Any>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag, adapter, declaredName) {
    /**
     * Pairs this key with a value of the matching type; the generic T keeps key and value
     * consistent.
     */
    public fun create(`value`: T): OneOf<ResponseKey<T>, T> = OneOf(this, value)

    /**
     * Reads one value with this key's adapter and wraps it, so the caller gets the alternative
     * tagged with the key that matched.
     */
    public fun decode(reader: ProtoReader): OneOf<ResponseKey<T>, T> =
        create(this.adapter.decode(reader))
  }

  /**
   * Replacing response switches the alternative as a whole, since a OneOf holds exactly one key
   * and value.
   */
  public fun copy(response: OneOf<ResponseKey<*>, *>? = this.response, unknownFields: ByteString
      = this.unknownFields): VoiceResponse = VoiceResponse(response, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is VoiceResponse) return false
    if (unknownFields != other.unknownFields) return false
    // OneOf equality compares the key and the value together, so the same message under a
    // different key is not equal.
    if (response != other.response) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class with 0 as the unset marker, and it is computed as
    // unknownFields hash * 37 + the response hash, or + 0 when response is null.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (response?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * An unset response produces "VoiceResponse{}"; otherwise the single OneOf is printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (response != null) result += """response=$response"""
    return result.joinToString(prefix = "VoiceResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<VoiceResponse> = object : ProtoAdapter<VoiceResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      VoiceResponse::class, 
      "type.googleapis.com/deepl.pb.voice.VoiceResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol.proto"
    ) {
      public override fun encodedSize(`value`: VoiceResponse): Int {
        var size = value.unknownFields.size
        // The OneOf sizes itself with its key's tag and adapter, so only the chosen alternative is
        // counted.
        if (value.response != null) size += value.response.encodedSizeWithTag()
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: VoiceResponse) {
        if (value.response != null)
        // At most one alternative is written, followed by the preserved unknown bytes.
        value.response.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: VoiceResponse) {
        // The order is reversed for ReverseProtoWriter, which prepends, so the bytes come out as
        // the alternative followed by the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.response != null)
        value.response.encodeWithTag(writer)
      }

      public override fun decode(reader: ProtoReader): VoiceResponse {
        var response: OneOf<ResponseKey<*>, *>? = null
        val unknownFields = reader.forEachTag { tag ->
        for (key in keys) if (tag == key.tag) {
          response = key.decode(reader)
          // Returning here skips readUnknownField, so a matched tag is never also copied into
          // unknownFields.
          return@forEachTag Unit
        }
          // Reached only when no key has this tag, for example tags 8 to 10 or 17 to 89.
          reader.readUnknownField(tag)
      }
        return VoiceResponse(
          response = response,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the held alternative is returned as it is, without
      // running its adapter's redact.
      public override fun redact(`value`: VoiceResponse): VoiceResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
    /**
     * Tags 1 to 7 cover the audio and transcription alternatives; the translation alternatives
     * start at 11.
     */
    private val createAudioStreamKey: ResponseKey<CreateAudioStreamResponse> =
      ResponseKey(
      tag = 1,
      adapter = CreateAudioStreamResponse.ADAPTER,
      declaredName = "create_audio_stream_response",
    )
    private val finishAudioStreamKey: ResponseKey<HistoryConsentDialogSystemImpl> =
      ResponseKey(
      tag = 2,
      adapter = HistoryConsentDialogSystemImpl.ADAPTER,
      declaredName = "finish_audio_stream_response",
    )
    private val supplyAudioStreamDataKey: ResponseKey<SupplyAudioStreamDataResponse> =
      ResponseKey(
      tag = 3,
      adapter = SupplyAudioStreamDataResponse.ADAPTER,
      declaredName = "supply_audio_stream_data_response",
    )
    private val finishedTranscriptionStreamKey: ResponseKey<FinishedTranscriptionStreamResponse> =
      ResponseKey(
      tag = 4,
      adapter = FinishedTranscriptionStreamResponse.ADAPTER,
      declaredName = "finished_transcription_stream_response",
    )
    private val canceledTranscriptionStreamKey: ResponseKey<CanceledTranscriptionStreamResponse>
        = ResponseKey(
      tag = 5,
      adapter = CanceledTranscriptionStreamResponse.ADAPTER,
      declaredName = "canceled_transcription_stream_response",
    )
    private val obtainTranscriptionStreamDataKey: ResponseKey<ItaState> =
        ResponseKey(
      tag = 6,
      adapter = ItaState.ADAPTER,
      declaredName = "obtain_transcription_stream_data_response",
    )
    private val supportedTranscriptionLanguagesKey:
        ResponseKey<SupportedTranscriptionLanguagesResponse> = ResponseKey(
      tag = 7,
      adapter = SupportedTranscriptionLanguagesResponse.ADAPTER,
      declaredName = "supported_transcription_languages_response",
    )
    private val createTranslationStreamKey: ResponseKey<CreateTranslationStreamResponse> =
        ResponseKey(
      tag = 11,
      adapter = CreateTranslationStreamResponse.ADAPTER,
      declaredName = "create_translation_stream_response",
    )
    private val finishTranslationStreamKey: ResponseKey<FinishTranslationStreamResponse> =
        ResponseKey(
      tag = 12,
      adapter = FinishTranslationStreamResponse.ADAPTER,
      declaredName = "finish_translation_stream_response",
    )
    private val finishedTranslationStreamKey: ResponseKey<FinishedTranslationStreamResponse> =
        ResponseKey(
      tag = 13,
      adapter = FinishedTranslationStreamResponse.ADAPTER,
      declaredName = "finished_translation_stream_response",
    )
    private val canceledTranslationStreamKey: ResponseKey<CanceledTranslationStreamResponse> =
        ResponseKey(
      tag = 14,
      adapter = CanceledTranslationStreamResponse.ADAPTER,
      declaredName = "canceled_translation_stream_response",
    )
    private val obtainTranslationStreamDataKey: ResponseKey<ObtainTranslationStreamDataResponse> =
        ResponseKey(
      tag = 15,
      adapter = ObtainTranslationStreamDataResponse.ADAPTER,
      declaredName = "obtain_translation_stream_data_response",
    )
    private val supportedTranslationLanguagesKey:
        ResponseKey<SupportedTranslationLanguagesResponse> = ResponseKey(
      tag = 16,
      adapter = SupportedTranslationLanguagesResponse.ADAPTER,
      declaredName = "supported_translation_languages_response",
    )
    /**
     * The error alternative sits at tag 90, well apart from the other alternatives.
     */
    private val errorMessageKey: ResponseKey<ApplicationMessage> = ResponseKey(
      tag = 90,
      adapter = ApplicationMessage.ADAPTER,
      declaredName = "error_message",
    )

    // All alternatives of the response oneof; decoding picks the one whose tag matches.
    public val keys: Set<ResponseKey<*>> = setOf<ResponseKey<*>>(
      createAudioStreamKey,
      finishAudioStreamKey,
      supplyAudioStreamDataKey,
      finishedTranscriptionStreamKey,
      canceledTranscriptionStreamKey,
      obtainTranscriptionStreamDataKey,
      supportedTranscriptionLanguagesKey,
      createTranslationStreamKey,
      finishTranslationStreamKey,
      finishedTranslationStreamKey,
      canceledTranslationStreamKey,
      obtainTranslationStreamDataKey,
      supportedTranslationLanguagesKey,
      errorMessageKey
    )

    /**
     * Parcels the whole response, including whichever alternative it holds, through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<VoiceResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
