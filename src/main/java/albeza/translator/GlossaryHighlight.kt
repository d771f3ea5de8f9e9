/*
 * Pairs an optional glossary entry with a list of text ranges as a proto3 message and converts it
 * to and from the protobuf wire format. The companion ADAPTER does all of the byte work.
 * encodedSize and both encode methods handle field 1 (entry), then field 2 (ranges), then any
 * unknown bytes. decode rebuilds an instance tag by tag, and redact strips unknown fields while
 * redacting the nested messages. Instances are immutable, so copy is the way to derive a changed
 * one.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import albeza.TextRange
import okio.ByteString

public class GlossaryHighlight(
  @WireField(
    tag = 1,
    adapter = "albeza.translator.GlossaryEntry#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val entry: GlossaryEntry? = null,
  ranges: List<TextRange> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GlossaryHighlight, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.TextRange#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Each element is written as its own tag-2 record, so an empty list writes no bytes and decodes
   * back as an empty list.
   */
  public val ranges: List<TextRange> = immutableCopyOf("ranges", ranges)

  /**
   * Always throws; derive a changed instance with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryHighlight) return false
    if (unknownFields != other.unknownFields) return false
    if (entry != other.entry) return false
    if (ranges != other.ranges) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that happens to
    // come out as 0 is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (entry?.hashCode() ?: 0)
      result = result * 37 + ranges.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Fields at their defaults are left out, so an instance with no entry and no ranges prints as
    // GlossaryHighlight{}.
    if (entry != null) result += """entry=$entry"""
    if (ranges.isNotEmpty()) result += """ranges=$ranges"""
    return result.joinToString(prefix = "GlossaryHighlight{", separator = ", ", postfix = "}")
  }

  public fun copy(
    entry: GlossaryEntry? = this.entry,
    ranges: List<TextRange> = this.ranges,
    unknownFields: ByteString = this.unknownFields
  ): GlossaryHighlight = GlossaryHighlight(entry, ranges, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryHighlight> = object :
        ProtoAdapter<GlossaryHighlight>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryHighlight::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossaryHighlight", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: GlossaryHighlight): Int {
        var size = value.unknownFields.size
        // A null entry adds nothing. Any change here must be mirrored in both encode methods,
        // because this size becomes the length prefix written before the message when it is
        // nested.
        if (value.entry != null)
          size += GlossaryEntry.ADAPTER.encodedSizeWithTag(1, value.entry)
        size += TextRange.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ranges)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GlossaryHighlight): Unit {
        if (value.entry != null)
          GlossaryEntry.ADAPTER.encodeWithTag(writer, 1, value.entry)
        TextRange.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranges)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to give the
      // same byte order as the forward encode: entry, ranges, unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: GlossaryHighlight): Unit {
        writer.writeBytes(value.unknownFields)
        TextRange.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ranges)
        if (value.entry != null)
          GlossaryEntry.ADAPTER.encodeWithTag(writer, 1, value.entry)
      }

      public override fun decode(reader: ProtoReader): GlossaryHighlight {
        var entry: GlossaryEntry? = null
        val ranges = mutableListOf<TextRange>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later entry replaces the earlier one; tag 2
            // appends instead, so ranges keep their wire order.
            1 -> entry = GlossaryEntry.ADAPTER.decode(reader)
            2 -> ranges.add(TextRange.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryHighlight(
          entry = entry,
          ranges = ranges,
          unknownFields = unknownFields
        )
      }

      // Drops unknown fields and redacts the entry and each range through their own adapters; a
      // null entry stays null.
      public override fun redact(`value`: GlossaryHighlight): GlossaryHighlight = value.copy(
        entry = value.entry?.let(GlossaryEntry.ADAPTER::redact),
        ranges = value.ranges.redactElements(TextRange.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
