/*
 * Holds a protobuf message naming a stream, a translation stream and an optional
 * ApplicationMessage, and converts it to and from proto3 wire bytes through the companion ADAPTER.
 * Decode reads tags 1 to 3 into the fields and gathers every other tag into unknownFields. Both
 * encode paths replay those unknown bytes after the known fields. copy, equals and hashCode treat
 * unknownFields as a fourth field. CREATOR parcels the message by running it through ADAPTER.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both string ids default to "" and are never null. error_message is the only field that may be
 * null, and null means tag 3 was not present.
 */
class CanceledTranslationStreamResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "streamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val stream_id: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "translationStreamId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val translation_stream_id: String,
  @field:WireField(
    tag = 3,
    adapter = "app.voice.stream.ApplicationMessage#ADAPTER",
    jsonName = "errorMessage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val error_message: ApplicationMessage?,
  unknownFields: ByteString,
) : AndroidMessage<CanceledTranslationStreamResponse,
    Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    stream_id: String = this.stream_id,
    translation_stream_id: String = this.translation_stream_id,
    error_message: ApplicationMessage? = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): CanceledTranslationStreamResponse =
      CanceledTranslationStreamResponse(stream_id, translation_stream_id, error_message, unknownFields)

  /**
   * The checks run in a fixed order: identity first, then type, unknown bytes, both ids and the
   * error. The first mismatch returns false.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CanceledTranslationStreamResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (translation_stream_id != other.translation_stream_id) return false
    if (error_message != other.error_message) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value lives in the base class, and 0 marks it as unset. The three fields are
    // folded in tag order on top of the unknownFields hash with a multiplier of 37, and a null
    // error contributes 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + translation_stream_id.hashCode()
      result = result * 37 + (error_message?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * There is no builder; this always throws an AssertionError.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    // Both ids are printed even when empty, each through sanitize, while error_message is omitted
    // when null.
    result += """translation_stream_id=${sanitize(translation_stream_id)}"""
    if (error_message != null) result += """error_message=$error_message"""
    return result.joinToString(prefix = "CanceledTranslationStreamResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CanceledTranslationStreamResponse> = object :
        ProtoAdapter<CanceledTranslationStreamResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CanceledTranslationStreamResponse::class, 
      "type.googleapis.com/deepl.pb.voice.CanceledTranslationStreamResponse", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      public override fun encodedSize(`value`: CanceledTranslationStreamResponse): Int {
        var size = value.unknownFields.size
        // Each non-empty string adds a tag byte, a length varint and its UTF-8 bytes. For
        // stream_id "ab" that is 1 + 1 + 2 = 4 bytes; an empty id adds 0.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.translation_stream_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.translation_stream_id)
        if (value.error_message != null) size += ApplicationMessage.ADAPTER.encodedSizeWithTag(3,
            value.error_message)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          `value`: CanceledTranslationStreamResponse) {
        // Known fields are written in tag order 1, 2, 3, each only when it differs from its proto3
        // default, and the unknown bytes come after them.
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 3,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: CanceledTranslationStreamResponse) {
        // The calls are reversed relative to the forward encode because ReverseProtoWriter
        // prepends. The output still reads tag 1, tag 2, tag 3, then the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != null) ApplicationMessage.ADAPTER.encodeWithTag(writer, 3,
            value.error_message)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      public override fun decode(reader: ProtoReader): CanceledTranslationStreamResponse {
        // Defaults match proto3, so an empty payload decodes to two empty ids and a null error.
        var stream_id: String = ""
        var translation_stream_id: String = ""
        var error_message: ApplicationMessage? = null
        // Tags other than 1 to 3 are handed to readUnknownField and end up in the returned
        // unknownFields. For a repeated tag, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> translation_stream_id = ProtoAdapter.STRING.decode(reader)
            3 -> error_message = ApplicationMessage.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CanceledTranslationStreamResponse(
          stream_id = stream_id,
          translation_stream_id = translation_stream_id,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // The nested error_message is redacted through ApplicationMessage.ADAPTER and the unknown
      // bytes are cleared, while both ids stay unchanged.
      public override fun redact(`value`: CanceledTranslationStreamResponse):
          CanceledTranslationStreamResponse = value.copy(
        error_message = value.error_message?.let(ApplicationMessage.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Lets Android parcel the message by encoding and decoding it with ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CanceledTranslationStreamResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
