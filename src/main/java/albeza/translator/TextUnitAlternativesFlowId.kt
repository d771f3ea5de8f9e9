/*
 * Wraps a single string as a proto3 message and converts it to and from protobuf bytes through the
 * companion ADAPTER. In Kotlin the property is called value_, but declaredName keeps the schema
 * name value. An empty value_ writes nothing for tag 1, so decode brings back the same empty
 * default. Bytes from unrecognised tags are kept in unknownFields, written back out on encode and
 * included in equality and hashing.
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

class TextUnitAlternativesFlowId(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "value",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TextUnitAlternativesFlowId, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so instances are made only through the constructor, copy or
   * ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Differences in unknownFields alone are enough to make two messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TextUnitAlternativesFlowId) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, where 0 means "not yet computed". It is
   * unknownFields.hashCode() * 37 + value_.hashCode().
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * value_ is always printed through sanitize, even when it is empty; unknownFields are left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "TextUnitAlternativesFlowId{", separator = ", ", postfix =
        "}")
  }

  /**
   * Any argument left out keeps this message's current value.
   */
  fun copy(
    value_: String = this.value_,
    unknownFields: ByteString = this.unknownFields
  ): TextUnitAlternativesFlowId = TextUnitAlternativesFlowId(value_, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextUnitAlternativesFlowId> = object :
        ProtoAdapter<TextUnitAlternativesFlowId>(
      FieldEncoding.LENGTH_DELIMITED, 
      TextUnitAlternativesFlowId::class, 
      "type.googleapis.com/deepl.pb.albeza.translator.TextUnitAlternativesFlowId", 
      Syntax.PROTO_3, 
      null, 
      "albeza/translator.proto"
    ) {
      // This starts from the unknown bytes and adds tag 1 only when encode would write it, so the
      // predicted size matches the bytes written.
      override fun encodedSize(value: TextUnitAlternativesFlowId): Int {
        var size = value.unknownFields.size
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      // The field is written first, then the unknown bytes.
      override fun encode(writer: ProtoWriter, value: TextUnitAlternativesFlowId) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so writing the unknown bytes first
      // places them after tag 1, the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TextUnitAlternativesFlowId) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      // If tag 1 is repeated, the last occurrence wins.
      override fun decode(reader: ProtoReader): TextUnitAlternativesFlowId {
        var value_: String = ""
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> value_ = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return TextUnitAlternativesFlowId(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // value_ is kept and only unknownFields is cleared.
      override fun redact(value: TextUnitAlternativesFlowId): TextUnitAlternativesFlowId =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
