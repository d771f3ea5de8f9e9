package app.voice.stream

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import android.os.Parcelable
import okio.ByteString

/**
 * Message carrying two ids, both proto3 strings. An empty string is the field default and is never
 * written, so an unset id and "" decode to the same value.
 */
public class CreateTranslationStreamRequest(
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
) : AndroidMessage<CreateTranslationStreamRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build instances with the constructor or copy() instead.
   */
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateTranslationStreamRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (translation_stream_id != other.translation_stream_id) return false
    return true
  }

  override public fun hashCode(): Int {
    // A cached value of 0 means "not yet computed". A message whose hash really is 0 is recomputed
    // on every call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + translation_stream_id.hashCode()
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    result += """stream_id=${sanitize(stream_id)}"""
    result += """translation_stream_id=${sanitize(translation_stream_id)}"""
    return result.joinToString(prefix = "CreateTranslationStreamRequest{", separator = ", ", postfix
        = "}")
  }

  public fun copy(
    stream_id: String = this.stream_id,
    translation_stream_id: String = this.translation_stream_id,
    unknownFields: ByteString = this.unknownFields,
  ): CreateTranslationStreamRequest = CreateTranslationStreamRequest(stream_id,
      translation_stream_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateTranslationStreamRequest> = object :
        ProtoAdapter<CreateTranslationStreamRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateTranslationStreamRequest::class, 
      "type.googleapis.com/deepl.pb.voice.CreateTranslationStreamRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_translation.proto"
    ) {
      override public fun encodedSize(value: CreateTranslationStreamRequest): Int {
        var size = value.unknownFields.size
        // encodedSize must skip exactly the fields that encode skips, or an enclosing length
        // prefix will disagree with the bytes written. Empty ids add 0 bytes, so an all-default
        // message with no unknown fields has size 0.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.translation_stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.translation_stream_id)
        return size
      }

      override public fun encode(writer: ProtoWriter, value: CreateTranslationStreamRequest): Unit {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in reverse: unknown fields,
      // then tag 2, then tag 1. The final bytes match the forward encode.
      override public fun encode(writer: ReverseProtoWriter, value: CreateTranslationStreamRequest):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.translation_stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translation_stream_id)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override public fun decode(reader: ProtoReader): CreateTranslationStreamRequest {
        var stream_id: String = ""
        var translation_stream_id: String = ""
        // A repeated tag overwrites the earlier value, so the last one read wins. Unrecognised
        // tags are kept in unknownFields and written back out on re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> translation_stream_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateTranslationStreamRequest(
          stream_id = stream_id,
          translation_stream_id = translation_stream_id,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; both ids are kept as they are.
      override public fun redact(value: CreateTranslationStreamRequest):
          CreateTranslationStreamRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateTranslationStreamRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
