/*
 * Carries two proto3 strings, stream_id at tag 1 and translation_stream_id at tag 2, together with
 * any unrecognised bytes, and moves them between objects, protobuf bytes and Android Parcels. The
 * companion ADAPTER does all the work: encodedSize and both encode methods skip a field whose
 * value is the empty string, and decode falls back to the empty string for an absent tag. Empty
 * and missing ids therefore come out the same after a round trip. CREATOR serializes parcels with
 * that adapter.
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class FinishedTranslationStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translationStreamId",
    schemaIndex = 1,
  )
  public val translation_stream_id: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FinishedTranslationStreamResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    stream_id: String = this.stream_id,
    translation_stream_id: String = this.translation_stream_id,
    unknownFields: ByteString = this.unknownFields,
  ): FinishedTranslationStreamResponse =
      FinishedTranslationStreamResponse(stream_id, translation_stream_id, unknownFields)

  /**
   * Unknown bytes are compared too, so two messages with equal ids but different retained extra
   * fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinishedTranslationStreamResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (translation_stream_id != other.translation_stream_id) return false
    return true
  }

  /**
   * The base class field caches the hash, with 0 meaning not yet computed, so a hash that really
   * is 0 is recomputed on every call. The order is unknown bytes, then stream_id, then
   * translation_stream_id, with each step multiplying by 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + translation_stream_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    // Both ids are printed in tag order, sanitized, even when empty.
    result += """translation_stream_id=${sanitize(translation_stream_id)}"""
    return result.joinToString(prefix = "FinishedTranslationStreamResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinishedTranslationStreamResponse> = object :
        ProtoAdapter<FinishedTranslationStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinishedTranslationStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.FinishedTranslationStreamResponse",
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override fun encodedSize(value: FinishedTranslationStreamResponse): Int {
        var size = value.unknownFields.size
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.stream_id)
        // Tag 2 with a length-delimited type has tag byte 18 (2 shifted left by 3, plus wire type
        // 2), so translation_stream_id "xy" adds 4 bytes: the tag, the length 2 and two text
        // bytes.
        if (value.translation_stream_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.translation_stream_id)
        return size
      }

      // Fields are written in ascending tag order, followed by the retained unknown bytes, which
      // is the layout decode reads back.
      override fun encode(writer: ProtoWriter, value: FinishedTranslationStreamResponse) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        writer.writeBytes(value.unknownFields)
      }

      // This writer prepends, so the steps are reversed relative to the forward encode: writing
      // unknown bytes, then tag 2, then tag 1 leaves tag 1 first in the final output.
      override fun encode(writer: ReverseProtoWriter, value: FinishedTranslationStreamResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override fun decode(reader: ProtoReader): FinishedTranslationStreamResponse {
        var streamId: String = ""
        var translationStreamId: String = ""
        val token = reader.beginMessage()
        while (true) {
          // Unknown tags are buffered by readUnknownField and recovered by
          // endMessageAndGetUnknownFields with the token from beginMessage. If a known tag
          // repeats, its last value is kept.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> streamId = ProtoAdapter.STRING.decode(reader)
            2 -> translationStreamId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FinishedTranslationStreamResponse(
          stream_id = streamId,
          translation_stream_id = translationStreamId,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Both ids are kept; only the unknown bytes are cleared.
      override fun redact(value: FinishedTranslationStreamResponse):
          FinishedTranslationStreamResponse = value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<FinishedTranslationStreamResponse> =
        AndroidMessage.Companion.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
