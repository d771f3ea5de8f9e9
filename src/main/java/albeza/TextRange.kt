/*
 * Represents a span by two Int positions, start and end, encoded by the companion ADAPTER as a
 * proto3 message with two int32 fields. Zero positions are never written, so TextRange(0, 0)
 * encodes to nothing but unknown bytes and decodes back to the same values. encodedSize and both
 * encode methods share the same skip-if-zero rule so that the computed size matches the bytes
 * actually written.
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
import okio.ByteString

/**
 * Any Int pair is accepted, including negative values or a start greater than the end.
 */
public class TextRange(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val start: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val end: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TextRange, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing {
    throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(
    start: Int = this.start,
    end: Int = this.end,
    unknownFields: ByteString = this.unknownFields,
  ): TextRange = TextRange(start, end, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextRange) return false
    // Equality covers unknown bytes as well as both positions.
    if (unknownFields != other.unknownFields) return false
    if (start != other.start) return false
    if (end != other.end) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An Int's hashCode is its own value, so TextRange(1, 2) hashes to (h*37+1)*37+2, where h is
      // the hash of its unknown bytes.
      result = result * 37 + start.hashCode()
      result = result * 37 + end.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both positions are always printed, even when zero.
    result += """start=$start"""
    result += """end=$end"""
    return result.joinToString(prefix = "TextRange{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextRange> = object : ProtoAdapter<TextRange>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextRange::class, 
      "type.googleapis.com/deepl.pb.albeza.TextRange", 
      Syntax.PROTO_3, 
      null, 
      "albeza/common/text_range.proto"
    ) {
      public override fun encodedSize(value: TextRange): Int {
        var size = value.unknownFields.size
        // For start 5 and end 300 the size is 2 plus 3: one tag byte each, then one varint byte
        // for 5 and two for 300. A negative int32 is written as a ten-byte varint.
        if (value.start != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.start)
        if (value.end != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.end)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TextRange): Unit {
        if (value.start != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.start)
        if (value.end != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.end)
        writer.writeBytes(value.unknownFields)
      }

      // Emits end before start because the reverse writer prepends, so the final bytes still hold
      // tag 1 first.
      public override fun encode(writer: ReverseProtoWriter, value: TextRange): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.end != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.end)
        if (value.start != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.start)
      }

      public override fun decode(reader: ProtoReader): TextRange {
        var start: Int = 0
        var end: Int = 0
        // Absent tags leave the zero defaults in place, which is why skipping zeros on encode
        // loses nothing.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> start = ProtoAdapter.INT32.decode(reader)
            2 -> end = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TextRange(
          start = start,
          end = end,
          unknownFields = unknownFields
        )
      }

      // Redaction only clears unknown bytes; both positions are kept.
      public override fun redact(value: TextRange): TextRange = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization identity of the class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
