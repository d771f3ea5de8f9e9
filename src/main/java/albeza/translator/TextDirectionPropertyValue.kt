/*
 * Wraps one TextDirection as proto3 field 1; the ADAPTER computes sizes and handles encoding,
 * decoding and redaction. TEXT_DIRECTION_UNSPECIFIED is the default and is left out of the output,
 * so encodedSize and both encode paths emit field 1 only for the two concrete directions. During
 * decoding, numbers this enum does not define are parked in unknownFields, which the encoders
 * write back. Such values therefore round-trip even though the property reads as unspecified.
 */
package albeza.translator

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class TextDirectionPropertyValue(
  @field:WireField(
    tag = 1,
    adapter = "albeza.translator.TextDirection#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "textDirection",
    schemaIndex = 0,
  )
  public val text_direction: TextDirection = TextDirection.TEXT_DIRECTION_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TextDirectionPropertyValue, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextDirectionPropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    if (text_direction != other.text_direction) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + text_direction.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Always printed, even for the unspecified default.
    result += """text_direction=$text_direction"""
    return result.joinToString(prefix = "TextDirectionPropertyValue{", separator = ", ", postfix =
        "}")
  }

  public fun copy(text_direction: TextDirection = this.text_direction,
      unknownFields: ByteString = this.unknownFields): TextDirectionPropertyValue =
      TextDirectionPropertyValue(text_direction, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextDirectionPropertyValue> = object :
        ProtoAdapter<TextDirectionPropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextDirectionPropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TextDirectionPropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: TextDirectionPropertyValue): Int {
        var size = value.unknownFields.size
        // Example: TEXT_DIRECTION_LEFT_TO_RIGHT (1) costs one tag byte plus one varint byte, 2
        // bytes in total; UNSPECIFIED adds nothing.
        if (value.text_direction != TextDirection.TEXT_DIRECTION_UNSPECIFIED) size +=
            TextDirection.ADAPTER.encodedSizeWithTag(1, value.text_direction)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TextDirectionPropertyValue) {
        if (value.text_direction != TextDirection.TEXT_DIRECTION_UNSPECIFIED)
            TextDirection.ADAPTER.encodeWithTag(writer, 1, value.text_direction)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TextDirectionPropertyValue) {
        // Unknown bytes go first because the reverse writer builds from the end; in the finished
        // output they follow field 1.
        writer.writeBytes(value.unknownFields)
        if (value.text_direction != TextDirection.TEXT_DIRECTION_UNSPECIFIED)
            TextDirection.ADAPTER.encodeWithTag(writer, 1, value.text_direction)
      }

      public override fun decode(reader: ProtoReader): TextDirectionPropertyValue {
        var text_direction: TextDirection = TextDirection.TEXT_DIRECTION_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number such as 7 makes the enum adapter throw. The catch keeps it as a varint
            // unknown field under tag 1, and text_direction keeps its prior value: UNSPECIFIED,
            // unless an earlier tag-1 record set it.
            1 -> try {
              text_direction = TextDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return TextDirectionPropertyValue(
          text_direction = text_direction,
          unknownFields = unknownFields
        )
      }

      // The text direction is kept; only the unknown bytes are removed, including any parked
      // unknown enum numbers.
      public override fun redact(`value`: TextDirectionPropertyValue): TextDirectionPropertyValue =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
