/*
 * Holds an optional GlossaryId under field 1 and converts it to and from the protobuf wire format
 * through the companion ADAPTER, nesting the id's own encoding as a length-delimited submessage.
 * The field has no identity label, so presence is tracked by null rather than by comparison with a
 * default. Null means absent, while any non-null GlossaryId is written, even one whose id is
 * empty. jsonName maps the field to glossaryId in JSON form.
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

public class GlossaryIdPropertyValue(
  @WireField(
    tag = 1,
    adapter = "albeza.translator.GlossaryId#ADAPTER",
    jsonName = "glossaryId",
    schemaIndex = 0,
  )
  public val glossary_id: GlossaryId? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GlossaryIdPropertyValue, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryIdPropertyValue) return false
    if (unknownFields != other.unknownFields) return false
    if (glossary_id != other.glossary_id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null glossary_id contributes 0 before the usual multiply-by-37 combine.
      result = result * 37 + (glossary_id?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (glossary_id != null) result += """glossary_id=$glossary_id"""
    return result.joinToString(prefix = "GlossaryIdPropertyValue{", separator = ", ", postfix =
        "}")
  }

  public fun copy(glossary_id: GlossaryId? = this.glossary_id, unknownFields: ByteString =
      this.unknownFields): GlossaryIdPropertyValue = GlossaryIdPropertyValue(glossary_id,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryIdPropertyValue> = object :
        ProtoAdapter<GlossaryIdPropertyValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryIdPropertyValue::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossaryIdPropertyValue", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: GlossaryIdPropertyValue): Int {
        var size = value.unknownFields.size
        // There is no null check here because Wire's encodedSizeWithTag returns 0 for a null value
        // and encodeWithTag writes nothing for one, so a null glossary_id adds no bytes.
        size += GlossaryId.ADAPTER.encodedSizeWithTag(1, value.glossary_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GlossaryIdPropertyValue): Unit {
        GlossaryId.ADAPTER.encodeWithTag(writer, 1, value.glossary_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GlossaryIdPropertyValue):
          Unit {
        // Reverse writing puts the unknown bytes first so that, in the finished output, they
        // follow field 1 just as in the forward encode.
        writer.writeBytes(value.unknownFields)
        GlossaryId.ADAPTER.encodeWithTag(writer, 1, value.glossary_id)
      }

      public override fun decode(reader: ProtoReader): GlossaryIdPropertyValue {
        var glossary_id: GlossaryId? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces an earlier one rather than being merged into it.
            1 -> glossary_id = GlossaryId.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryIdPropertyValue(
          glossary_id = glossary_id,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested id through GlossaryId.ADAPTER, which only clears that id's unknown
      // fields, and also clears this message's own unknown fields.
      public override fun redact(`value`: GlossaryIdPropertyValue): GlossaryIdPropertyValue =
          value.copy(
        glossary_id = value.glossary_id?.let(GlossaryId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
