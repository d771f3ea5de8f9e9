/*
 * Represents the identifier of a word alternatives flow as an immutable Wire message holding a
 * single proto3 string, value_, under tag 1; the annotation records its schema name as value. The
 * companion ADAPTER serialises and parses it, omitting an empty value_. It holds any unrecognised
 * tags in unknownFields so they are written back unchanged. Both constructor parameters have
 * defaults, so WordAlternativesFlowId() yields the empty id.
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

/** Identifier of an interactive word alternatives flow. */
class WordAlternativesFlowId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<WordAlternativesFlowId, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unconditionally throws; instances are created through the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(value_: String = this.`value_`, unknownFields: ByteString = this.unknownFields): WordAlternativesFlowId = WordAlternativesFlowId(value_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WordAlternativesFlowId) return false
    // Checked before value_: preserved unknown bytes are part of identity, so they must match too.
    if (unknownFields != other.unknownFields) return false
    if (this.value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The hash is unknownFields.hashCode() * 37 + value_.hashCode(), built from the same two
      // parts equals compares, and is then cached in super.hashCode.
      result = result * 37 + this.value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(this.value_)}"""
    return result.joinToString(prefix = "WordAlternativesFlowId{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<WordAlternativesFlowId> = object : ProtoAdapter<WordAlternativesFlowId>(
      FieldEncoding.LENGTH_DELIMITED, 
      WordAlternativesFlowId::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.WordAlternativesFlowId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: WordAlternativesFlowId): Int {
        var size = `value`.unknownFields.size
        // An id of 36 ASCII characters adds 1 key byte + 1 length byte + 36 = 38 bytes; an empty
        // id adds nothing.
        if (`value`.`value_` != "") size += STRING.encodedSizeWithTag(1, `value`.`value_`)
        return size
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WordAlternativesFlowId) {
        // The reverse writer emits bytes back to front, so the unknown bytes written first end up
        // after field 1.
        writer.writeBytes(`value`.unknownFields)
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
      }

      public override fun encode(writer: ProtoWriter, `value`: WordAlternativesFlowId) {
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
        writer.writeBytes(`value`.unknownFields)
      }

      public override fun decode(reader: ProtoReader): WordAlternativesFlowId {
        // Defaults to "" so a message lacking tag 1 decodes to the empty id, mirroring how encode
        // omits it.
        var value_: String = ""
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> value_ = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Returns the raw bytes of the tags routed to readUnknownField above, kept for
        // re-encoding.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return WordAlternativesFlowId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Leaves value_ intact and clears only unknownFields.
      public override fun redact(`value`: WordAlternativesFlowId): WordAlternativesFlowId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
