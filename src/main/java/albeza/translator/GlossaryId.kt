/*
 * Wraps a single string id in a proto3 message and converts it to and from the protobuf wire
 * format through the companion ADAPTER. The id uses proto3 identity omission: the empty string is
 * the default, it is never written, and decode returns it when field 1 is absent. Unknown fields
 * read during decode are kept and written back after the id.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GlossaryId(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GlossaryId, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryId) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For id "ab" the id term is 97*31+98 = 3105, so the result is the unknown fields' hash
      // times 37, plus 3105.
      result = result * 37 + id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Printed even when empty, so the output always contains an id= part.
    result += """id=${sanitize(id)}"""
    return result.joinToString(prefix = "GlossaryId{", separator = ", ", postfix = "}")
  }

  public fun copy(id: String = this.id, unknownFields: ByteString = this.unknownFields):
      GlossaryId = GlossaryId(id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryId> = object : ProtoAdapter<GlossaryId>(
      FieldEncoding.LENGTH_DELIMITED, 
      GlossaryId::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.GlossaryId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: GlossaryId): Int {
        var size = value.unknownFields.size
        // Skipping the empty id means a default instance encodes to nothing but its unknown bytes.
        // Both encode methods test the same condition, so the size and the output agree.
        if (value.id != "")
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GlossaryId): Unit {
        if (value.id != "")
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GlossaryId): Unit {
        // Unknown bytes are written first because ReverseProtoWriter builds output from the end,
        // so they still land after the id.
        writer.writeBytes(value.unknownFields)
        if (value.id != "")
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): GlossaryId {
        var id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites, so the last id on the wire wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GlossaryId(
          id = id,
          unknownFields = unknownFields
        )
      }

      // The id is kept unchanged; only unknown fields are cleared.
      public override fun redact(`value`: GlossaryId): GlossaryId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
