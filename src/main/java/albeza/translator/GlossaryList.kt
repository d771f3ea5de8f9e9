/*
 * Carries an ordered list of glossary entries as a proto3 message and converts it to and from the
 * protobuf wire format. The companion ADAPTER writes each entry as its own tag-1 record. decode
 * appends the records back in wire order, and unknown tags are gathered and written after the
 * list. equals, hashCode and toString all depend on the list and the unknown bytes, so two lists
 * holding the same entries in a different order are unequal.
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
import okio.ByteString

public class GlossaryList(
  glossary_entries: List<GlossaryEntry> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GlossaryList, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "albeza.translator.GlossaryEntry#ADAPTER",
    jsonName = "glossaryEntries",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Exposed as a read-only List; build a changed list through copy.
   */
  public val glossary_entries: List<GlossaryEntry> = immutableCopyOf("glossary_entries",
      glossary_entries)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryList) return false
    if (unknownFields != other.unknownFields) return false
    if (glossary_entries != other.glossary_entries) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // List hashCode depends on element order, matching the order-sensitive equals above.
      result = result * 37 + glossary_entries.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as GlossaryList{}.
    if (glossary_entries.isNotEmpty()) result += """glossary_entries=$glossary_entries"""
    return result.joinToString(prefix = "GlossaryList{", separator = ", ", postfix = "}")
  }

  public fun copy(glossary_entries: List<GlossaryEntry> = this.glossary_entries, unknownFields:
      ByteString = this.unknownFields): GlossaryList = GlossaryList(glossary_entries,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryList> = object : ProtoAdapter<GlossaryList>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryList::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossaryList", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: GlossaryList): Int {
        var size = value.unknownFields.size
        // asRepeated sums the size of every entry together with its tag and length prefix. An
        // empty list adds 0, so a default instance encodes to just its unknown bytes.
        size += GlossaryEntry.ADAPTER.asRepeated().encodedSizeWithTag(1, value.glossary_entries)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GlossaryList): Unit {
        GlossaryEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.glossary_entries)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GlossaryList): Unit {
        // Unknown bytes are written first because ReverseProtoWriter fills from the end, leaving
        // them after the entries in the final output.
        writer.writeBytes(value.unknownFields)
        GlossaryEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.glossary_entries)
      }

      public override fun decode(reader: ProtoReader): GlossaryList {
        val glossary_entries = mutableListOf<GlossaryEntry>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record adds one entry; unknown tags interleaved between them do not
            // change the entry order.
            1 -> glossary_entries.add(GlossaryEntry.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryList(
          glossary_entries = glossary_entries,
          unknownFields = unknownFields
        )
      }

      // Every entry is redacted through GlossaryEntry.ADAPTER and unknown fields are dropped; the
      // number and order of entries stay the same.
      public override fun redact(`value`: GlossaryList): GlossaryList = value.copy(
        glossary_entries = value.glossary_entries.redactElements(GlossaryEntry.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
