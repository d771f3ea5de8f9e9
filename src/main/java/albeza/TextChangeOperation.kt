/*
 * Describes one edit as an optional text range plus a string, encoded as a proto3 message by the
 * companion ADAPTER. The range is delegated to the TextRange adapter, so a change nests a
 * length-delimited range message inside its own bytes. Defaults are never written: a null range
 * with empty text encodes to nothing but preserved unknown bytes, and decoding such input yields
 * the defaults back.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Nothing here ties the text length to the range, and a null range is accepted as is.
 */
public class TextChangeOperation(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.TextRange#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val range: TextRange? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val text: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TextChangeOperation, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; derive changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(
    range: TextRange? = this.range,
    text: String = this.text,
    unknownFields: ByteString = this.unknownFields,
  ): TextChangeOperation = TextChangeOperation(range, text, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextChangeOperation) return false
    // Unknown bytes count toward equality as well as the two known fields.
    if (unknownFields != other.unknownFields) return false
    if (range != other.range) return false
    if (text != other.text) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the superclass slot after the first call, and 0 doubles as the
    // not-yet-computed marker.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (range?.hashCode() ?: 0)
      result = result * 37 + text.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A missing range is left out of the string, while text is always shown after passing through
    // sanitize.
    if (range != null) result += """range=$range"""
    result += """text=${sanitize(text)}"""
    return result.joinToString(prefix = "TextChangeOperation{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextChangeOperation> = object :
        ProtoAdapter<TextChangeOperation>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextChangeOperation::class, 
      "type.googleapis.com/deepl.pb.albeza.TextChangeOperation", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      public override fun encodedSize(value: TextChangeOperation): Int {
        var size = value.unknownFields.size
        size += TextRange.ADAPTER.encodedSizeWithTag(1, value.range)
        // Text "ab" costs one tag byte, one length byte and two data bytes, 4 in all. Empty text
        // costs nothing, matching the encode methods that skip it.
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TextChangeOperation): Unit {
        // A null range writes nothing. A set range is written as tag 1, then its length, then the
        // range bytes.
        TextRange.ADAPTER.encodeWithTag(writer, 1, value.range)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse tag order because this writer builds the output from the end backwards.
      // The final buffer reads range, text, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, value: TextChangeOperation): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text)
        TextRange.ADAPTER.encodeWithTag(writer, 1, value.range)
      }

      public override fun decode(reader: ProtoReader): TextChangeOperation {
        var range: TextRange? = null
        var text: String = ""
        // Tags other than 1 and 2 are kept as unknown bytes rather than discarded, and a later
        // duplicate tag replaces an earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> range = TextRange.ADAPTER.decode(reader)
            2 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TextChangeOperation(
          range = range,
          text = text,
          unknownFields = unknownFields
        )
      }

      // Only the range goes through redaction, and unknown bytes are cleared.
      public override fun redact(value: TextChangeOperation): TextChangeOperation = value.copy(
        range = value.range?.let(TextRange.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization identity of the class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
