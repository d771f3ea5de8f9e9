// Wire message CreateAudioStreamRequestTranslation of voice/protocol_transcription.proto: one requested translation stream.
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
 * A proto3 message with two string fields, each omitted on the wire while it equals "". jsonName
 * gives the camel-case keys streamId and targetLanguage for JSON, while the Kotlin properties keep
 * their snake-case schema names.
 */
public class CreateAudioStreamRequestTranslation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetLanguage",
    schemaIndex = 1,
  )
  public val target_language: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamRequestTranslation, Nothing>(ADAPTER, unknownFields) {
  /**
   * This message has no builder, so calling this always throws AssertionError.
   */
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality also compares unknownFields, so messages with matching strings but different unknown
   * bytes are unequal.
   */
  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAudioStreamRequestTranslation) return false
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (target_language != other.target_language) return false
    return true
  }

  override public fun hashCode(): Int {
    // Reads the cached hash from the inherited hashCode property; 0 there means it has not been
    // computed yet. The hash folds in unknownFields, stream_id and target_language in that order,
    // multiplying by 37 at each step.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + target_language.hashCode()
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings go through sanitize, which escapes commas and braces so one field cannot be
    // mistaken for another in the output.
    result += """stream_id=${sanitize(stream_id)}"""
    result += """target_language=${sanitize(target_language)}"""
    return result.joinToString(prefix = "CreateAudioStreamRequestTranslation{", separator = ", ", postfix
        = "}")
  }

  /**
   * Returns a new message with the given fields swapped in; by default it keeps this message's
   * unknown bytes, and redact passes an empty value to drop them.
   */
  public fun copy(
    stream_id: String = this.stream_id,
    target_language: String = this.target_language,
    unknownFields: ByteString = this.unknownFields,
  ): CreateAudioStreamRequestTranslation = CreateAudioStreamRequestTranslation(stream_id,
      target_language, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamRequestTranslation> = object :
        ProtoAdapter<CreateAudioStreamRequestTranslation>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamRequestTranslation::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamRequestTranslation", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      // Counts each string only when encode writes it, plus the unknown bytes. For example,
      // stream_id "s1" and target_language "de" each take 1 key byte, 1 length byte and 2 data
      // bytes, so the total is 8.
      override public fun encodedSize(value: CreateAudioStreamRequestTranslation): Int {
        var size = value.unknownFields.size
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.target_language != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.target_language)
        return size
      }

      // Writes tag 1, then tag 2, then the unknown bytes.
      override public fun encode(writer: ProtoWriter, value: CreateAudioStreamRequestTranslation): Unit {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.target_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.target_language)
        writer.writeBytes(value.unknownFields)
      }

      override public fun encode(writer: ReverseProtoWriter, value: CreateAudioStreamRequestTranslation):
          Unit {
        // Writes in the reverse order of the forward encode, since this writer builds its output
        // back to front; the resulting bytes are the same.
        writer.writeBytes(value.unknownFields)
        if (value.target_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.target_language)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      // Both fields start empty, so a tag that never arrives leaves its field as "". A repeated
      // tag keeps its last value, and any tag other than 1 or 2 is stored raw in unknownFields.
      override public fun decode(reader: ProtoReader): CreateAudioStreamRequestTranslation {
        var stream_id: String = ""
        var target_language: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            2 -> target_language = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreateAudioStreamRequestTranslation(
          stream_id = stream_id,
          target_language = target_language,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; stream_id and target_language are kept as they are.
      override public fun redact(value: CreateAudioStreamRequestTranslation):
          CreateAudioStreamRequestTranslation = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamRequestTranslation> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
