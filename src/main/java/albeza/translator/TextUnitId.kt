/*
 * Holds a text unit's identifier as a single proto3 string field in an immutable Wire message, and
 * the companion ADAPTER encodes and decodes it as protobuf. Both constructor parameters have
 * defaults, so TextUnitId() is a valid empty id, and with no unknown bytes it encodes to zero
 * bytes. Decoding fills value_ from tag 1 and keeps any other tags in unknownFields. equals,
 * hashCode and re-encoding all take those unknown bytes into account.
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

/** Identifier of a text unit. */
class TextUnitId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TextUnitId, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; build instances with the constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(value_: String = this.`value_`, unknownFields: ByteString = this.unknownFields): TextUnitId = TextUnitId(value_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextUnitId) return false
    // Unknown bytes count toward equality, so two ids decoded from different payloads can differ
    // even when value_ is the same.
    if (unknownFields != other.unknownFields) return false
    if (this.value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Computed once and stored in super.hashCode; a stored 0 stands for not yet computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(this.value_)}"""
    return result.joinToString(prefix = "TextUnitId{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<TextUnitId> = object : ProtoAdapter<TextUnitId>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextUnitId::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TextUnitId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      public override fun encodedSize(`value`: TextUnitId): Int {
        var size = `value`.unknownFields.size
        // Tag 1 is skipped for "", the proto3 default; a 10-character ASCII id costs 1 key byte +
        // 1 length byte + 10 = 12 bytes.
        if (`value`.`value_` != "") size += STRING.encodedSizeWithTag(1, `value`.`value_`)
        return size
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: TextUnitId) {
        writer.writeBytes(`value`.unknownFields)
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
      }

      public override fun encode(writer: ProtoWriter, `value`: TextUnitId) {
        // The forward writer sends field 1 before the unknown bytes, which is the order the
        // reverse overload reaches by writing them in the opposite sequence.
        if (`value`.`value_` != "") STRING.encodeWithTag(writer, 1, `value`.`value_`)
        writer.writeBytes(`value`.unknownFields)
      }

      public override fun decode(reader: ProtoReader): TextUnitId {
        // Starts at "" so a payload without tag 1 decodes to the empty id.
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
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return TextUnitId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; the id string itself is kept.
      public override fun redact(`value`: TextUnitId): TextUnitId = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
